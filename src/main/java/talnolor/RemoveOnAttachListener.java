package talnolor;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/** Removes a tooltip window view as soon as it is attached, for views removed before that. */
public final class RemoveOnAttachListener implements View.OnAttachStateChangeListener {
    public final View view;

    public RemoveOnAttachListener(View view) {
        this.view = view;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        ((WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
