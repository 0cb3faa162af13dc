package talnolor;

import android.view.ViewGroup;

public abstract class VisibilityPropagation {

    public static final String[] KEYS = {"android:visibilityPropagation:visibility",
            "android:visibilityPropagation:center"};

    public VisibilityPropagation() {
    }

    /**
     * Returns the requested coordinate of the captured view center, or -1 if none was captured.
     */
    public static int getCenter(TransitionValues values, int whichCenter) {
        if (values == null) {
            return -1;
        }
        int[] center = (int[]) values.values.get("android:visibilityPropagation:center");
        if (center == null) {
            return -1;
        }
        return center[whichCenter];
    }

    /**
     * Returns the start delay for a view changing visibility in the given transition.
     */
    public abstract long getStartDelay(ViewGroup sceneRoot, androidx.transition.p transition,
            TransitionValues startValues, TransitionValues endValues);

    public VisibilityPropagation(int i) {
    }
}
