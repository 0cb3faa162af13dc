/*
 * Touch listener that schedules the dismiss runnable 5 seconds after a press. The runnable is
 * unscheduled when the press ends, is cancelled, or the pointer leaves the view's visible area.
 * Dismissal therefore happens only if the press is held inside for the full delay.
 */
package talnolor;

import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class OutsideTouchDismisser implements View.OnTouchListener {
    public final View view;
    public final Handler handler;
    public final Runnable dismissRunnable;

    public OutsideTouchDismisser(View view, Handler handler, Runnable runnable) {
        this.view = view;
        this.handler = handler;
        this.dismissRunnable = runnable;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final Rect rect = new Rect();
        // The visible rectangle is in screen coordinates, so it is compared with the raw event
        // coordinates below.
        view.getGlobalVisibleRect(rect);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 5 * 1000L is 5000 milliseconds.
            handler.postDelayed(dismissRunnable, 5 * 1000L);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || !rect.contains((int) event.getRawX(), (int) event.getRawY())) {
            handler.removeCallbacks(dismissRunnable);
        }
        // Every event is consumed, so the view's own touch handling does not run.
        return true;
    }
}
