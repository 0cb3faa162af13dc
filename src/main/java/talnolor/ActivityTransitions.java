/*
 * Applies the given override type to the activity, with zero for both the enter and exit animation
 * resources.
 */
package talnolor;

import android.app.Activity;

public final class ActivityTransitions {
    public static void overrideTransition(Activity activity, int i) {
        activity.overrideActivityTransition(i, 0, 0);
    }
}
