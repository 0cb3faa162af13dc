/*
 * Touch listener that selects its via input through the adapter's callback when touched.
 */
package talnolor;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFocusListener implements View.OnTouchListener {
    public final ViaEditInputAdapter adapter;
    public final ViaInput input;

    public TouchFocusListener(ViaEditInputAdapter adapter, ViaInput input) {
        this.adapter = adapter;
        this.input = input;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Actions 0 and 1 mark the adapter as touched and select the input; every action returns
        // false, so the touch is never consumed.
        if (event.getActionMasked() == 0 || event.getActionMasked() == 1) {
            this.adapter.touched = true;
            this.adapter.callback.select(this.input);
            return false;
        } else {
            return false;
        }
    }
}
