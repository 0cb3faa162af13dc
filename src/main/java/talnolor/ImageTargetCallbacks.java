/*
 * Callbacks for a target that receives an image load, from placeholder through resource or error.
 * They also cover size negotiation and the attached request.
 */
package talnolor;

import android.graphics.drawable.Drawable;

public interface ImageTargetCallbacks<R> extends LifecycleCallbacks {

    Task getRequest();

    /**
     * The size is delivered through the callback rather than returned. removeSizeCallback below
     * cancels a pending delivery.
     */
    void getSize(SizeReadyCallback callback);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource);

    void removeSizeCallback(SizeReadyCallback callback);

    void setRequest(Task request);
}
