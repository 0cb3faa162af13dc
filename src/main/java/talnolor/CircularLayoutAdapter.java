package talnolor;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * The adapter of a {@link de.talnolor.ui.view.CircularLayout}: its items make the ring, the center
 * view stands in the middle.
 */
public abstract class CircularLayoutAdapter extends BaseAdapter {

    /** The view in the middle of the ring; {@code convertView} is the one shown before, or null. */
    public abstract View getCenterView(View convertView);
}
