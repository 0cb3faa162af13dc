/*
 * A drag-and-drop list row for a history entry that reuses the shared row layout and, unlike the
 * current-position row, makes its favorite button visible.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.utils.ViewUtils;

public class DragAndDropHistoryItemView extends DragAndDropListItemView {
    public final TextView titleView;
    public final ImageButton favoriteButton;
    public final ImageView imageView;

    /**
     * Both public fields are left for outside code to set; this class never assigns or reads them.
     */
    public HistoryItem<SmartLocation> historyItem;
    public SmartLocation location;

    public DragAndDropHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(this.getContext()).inflate(R.layout.haf_view_drag_and_drop_list_item, this, true);
        setClickable(true);


        this.favoriteButton = findViewById(R.id.button_favorite);
        this.titleView = findViewById(R.id.text_history_item_title);
        this.imageView = findViewById(R.id.image_history_item);

        // Other rows that inflate the same layout leave this button as the layout defines it; only
        // this row forces it visible.
        ViewUtils.setVisible(favoriteButton, true);
    }

}
