package talnolor;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;

/**
 * Finds the part of a drag source that the drag line starts from.
 */
public final class DragTargetResolver {

    private DragTargetResolver() {
    }

    /**
     * @return the first view inside the source, depth first, that is tagged as the snap view, or
     * null if there is none
     */
    public static View getSnapView(View source) {
        if (!(source instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) source;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag(R.id.tag_drag_and_drop_snap_to_view) != null) {
                return child;
            }
            View inner = getSnapView(child);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
