/*
 * Delays each view of a visibility transition by its distance from one side of the scene root.
 * That distance is measured along the gravity axis, plus the offset across it from the epicenter,
 * and divided by the root's width or height. The result scales a third of the transition duration.
 * The sign is positive when the view has end values and a start visibility other than 0, and
 * negative otherwise.
 */
package talnolor;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.transition.Transition;

public final class VisibilityPropagationDelay extends VisibilityPropagation {
    public int gravity;

    @Override
    public final long getStartDelay(ViewGroup sceneRoot, androidx.transition.p transition, TransitionValues startValues, TransitionValues endValues) {
        Rect epicenter;
        TransitionValues positionValues = startValues;
        int direction;
        // With neither start nor end values there is nothing to place, so the delay is 0.
        if (startValues == null && endValues == null) {
            return 0L;
        }
        Transition.EpicenterCallback epicenterCallback = transition.N;
        if (epicenterCallback == null) {
            epicenter = null;
        } else {
            epicenter = epicenterCallback.a();
        }
        if (endValues != null) {
            // A missing start visibility counts as gone
            int startVisibility = 8;
            if (startValues != null) {
                Integer visibility = (Integer) startValues.values.get("android:visibilityPropagation:visibility");
                if (visibility != null) {
                    startVisibility = visibility;
                }
            }
            if (startVisibility != 0) {
                positionValues = endValues;
                direction = 1;
            } else {
                direction = -1;
            }
        } else {
            direction = -1;
        }
        int x = VisibilityPropagation.getCenter(positionValues, 0);
        int y = VisibilityPropagation.getCenter(positionValues, 1);
        int[] location = new int[2];
        sceneRoot.getLocationOnScreen(location);
        int left = location[0] + Math.round(sceneRoot.getTranslationX());
        int top = location[1] + Math.round(sceneRoot.getTranslationY());
        int right = sceneRoot.getWidth() + left;
        int bottom = sceneRoot.getHeight() + top;
        int epicenterX;
        int epicenterY;
        // Without an epicenter rectangle, the middle of the scene root's on-screen bounds,
        // translation included, serves as the epicenter.
        if (epicenter == null) {
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        } else {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        }
        float distance = 0.0f;
        int gravity = this.gravity;
        // 8388611 and 8388613 are resolved by layout direction: with direction 1, 8388611 becomes
        // 5 and 8388613 becomes 3, otherwise the reverse.
        if (gravity == 8388611) {
            if (sceneRoot.getLayoutDirection() == 1) {
                gravity = 5;
            } else {
                gravity = 3;
            }
        } else if (gravity == 8388613) {
            if (sceneRoot.getLayoutDirection() == 1) {
                gravity = 3;
            } else {
                gravity = 5;
            }
        }
        if (gravity == 3) {
            distance = Math.abs(epicenterY - y) + (right - x);
        } else if (gravity == 5) {
            distance = Math.abs(epicenterY - y) + (x - left);
        } else if (gravity == 48) {
            distance = Math.abs(epicenterX - x) + (bottom - y);
        } else if (gravity == 80) {
            distance = Math.abs(epicenterX - x) + (y - top);
        }
        int side = this.gravity;
        int maxDistance;
        // The divisor uses the unresolved gravity; values that match no distance case above give
        // distance 0 and divide by the height.
        if (side == 3 || side == 5 || side == 8388611 || side == 8388613) {
            maxDistance = sceneRoot.getWidth();
        } else {
            maxDistance = sceneRoot.getHeight();
        }
        float fraction = distance / maxDistance;
        long duration = transition.h_2;
        long total;
        // A negative transition duration is replaced by 300.
        if (duration < 0L) {
            total = 300L;
        } else {
            total = duration;
        }
        // Example: gravity 3, root spanning x 0 to 1000, view at x 200 on the epicenter's row,
        // duration 300 and sign 1 give distance 800, fraction 0.8 and a delay of 300 / 3 * 0.8 =
        // 80.
        return Math.round(total * direction / 3.0F * fraction);
    }

    public VisibilityPropagationDelay() {
        super(0);
    }
}
