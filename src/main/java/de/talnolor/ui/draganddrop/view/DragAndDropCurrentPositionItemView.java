/*
 * A drag-and-drop list row that shows the name of a location. The drag-hover highlight and drop
 * handling come from the list-item base class; this class only fills the shared row layout.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;

import talnolor.Location;

public class DragAndDropCurrentPositionItemView extends DragAndDropListItemView {
    public final ImageView imageView;
    public final TextView titleView;

    public DragAndDropCurrentPositionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(this.getContext()).inflate(R.layout.haf_view_drag_and_drop_list_item, this, true);
        setClickable(true);

        this.imageView = findViewById(R.id.image_history_item);
        this.titleView = findViewById(R.id.text_history_item_title);
    }

    /**
     * A null location leaves the previous title untouched instead of clearing it.
     */
    public void setLocation(Location location) {
        if (location != null) {
            this.titleView.setText(location.getName());
        }
    }
}
