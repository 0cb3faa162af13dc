/*
 * A touch listener that hands every touch event to the owning map fragment's gesture detector.
 */
package talnolor;

import android.view.MotionEvent;
import android.view.View;

import de.talnolor.utils.ExtendedGestureDetector;

public final class GestureTouchListener implements View.OnTouchListener {
    public final ExpandableMapFragment owner;

    public GestureTouchListener(ExpandableMapFragment expandableMapFragment) {
        this.owner = expandableMapFragment;
    }

    @Override
    public final boolean onTouch(View view2, MotionEvent motionEvent) {
        boolean z;
        ExtendedGestureDetector extendedGestureDetector = owner.gestureDetector;
        // Without a detector the event is not consumed (false), so it passes on to other handlers.
        if (extendedGestureDetector != null) {
            z = extendedGestureDetector.onTouchEvent(motionEvent);
        } else {
            z = false;
        }
        return z;
    }
}
