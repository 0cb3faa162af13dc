/*
 * Notifies the holder's handler that the view is cleared, then drops the static view reference.
 */
package talnolor;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewClearer implements Runnable {
    @Override
    public final void run() {
        WeakReference<View> viewRef = WeakViewHolder.viewRef;
        WeakViewHolder.handler.onCleared();
        WeakViewHolder.viewRef = null;
    }
}
