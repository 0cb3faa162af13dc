/*
 * Touch listener that marks its host as touched on every touch event it receives.
 */
package talnolor;

import android.view.MotionEvent;
import android.view.View;

public final class TouchMarkListener implements View.OnTouchListener {
    public final TouchOwner host;

    public TouchMarkListener(TouchOwner host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.host.setTouched(true);
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
