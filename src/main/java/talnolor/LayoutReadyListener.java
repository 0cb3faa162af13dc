package talnolor;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Calls the action with the view after its next layout, then removes itself.
 */
public final class LayoutReadyListener implements View.OnLayoutChangeListener {
    public final Function1<View, Unit> action;

    public LayoutReadyListener(Function1<View, Unit> action) {
        this.action = action;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        action.invoke(view);
    }
}
