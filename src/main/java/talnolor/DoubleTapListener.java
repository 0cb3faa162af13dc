/*
 * Touch listener that tells its TapTarget about every finger release. It marks the release as a
 * repeat tap when it follows the previous release within 300 ms.
 */
package talnolor;

import android.view.MotionEvent;
import android.view.View;

public final class DoubleTapListener implements View.OnTouchListener {
    public final TapTarget owner;

    public DoubleTapListener(TapTarget owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        TapTarget owner = this.owner;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long elapsed = System.currentTimeMillis() - owner.lastTapTime;
            // Only a release within 300 ms of the previous one counts as a repeated tap
            if (!(elapsed >= 0L && elapsed <= 300L)) {
                owner.isRepeatTap = false;
            }
            owner.onTapReleased();
            // The flag is set true only after the callback, so onTapReleased sees the result of
            // the timing check. lastTapTime is taken after the callback returns.
            owner.isRepeatTap = true;
            owner.lastTapTime = System.currentTimeMillis();
        }
        return false;
    }
}
