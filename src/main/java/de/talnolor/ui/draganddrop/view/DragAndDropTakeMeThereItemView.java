/*
 * Inflates the shared drag-and-drop list item layout into this view and keeps its title text and
 * image views so callers can fill them.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.widget.TextView;

import de.talnolor.android.R;

public class DragAndDropTakeMeThereItemView extends DragAndDropListItemView {

    public TextView titleView;
    public ImageView imageView;

    public DragAndDropTakeMeThereItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the inflated layout to this view is what lets the findViewById lookups below
        // find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_drag_and_drop_list_item, this, true);
        titleView = findViewById(de.talnolor.spf.R.id.text_history_item_title);
        imageView = findViewById(de.talnolor.spf.R.id.image_history_item);
    }
}
