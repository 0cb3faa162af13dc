/*
 * The centre target of a dial, built from a layout with an icon and a name. As a drag-and-drop
 * target it turns drag events into highlights on the icon: the start highlight once a drag starts,
 * the target highlight on enter, and no highlight after exit, drop or end. The icon is marked with
 * the tag_drag_and_drop_snap_to_view key.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

import talnolor.DragAndDropTarget;
import talnolor.HighlightState;

public class DialCenterView extends LinearLayout implements DragAndDropTarget {

    public DialCenterView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_dial_center_view, this, true);

        View icon = findViewById(R.id.dial_image_center_view_icon);

        icon.setTag(R.id.tag_drag_and_drop_snap_to_view, "");

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public final void onDragEnded() {
        setHighlighting(HighlightState.HIGHLIGHTING_OFF);
    }

    @Override
    public final void onDragStarted() {
        setHighlighting(HighlightState.HIGHLIGHTING_START);
    }

    @Override
    public final boolean onDrop() {
        setHighlighting(HighlightState.HIGHLIGHTING_OFF);

        // Returns true for every drop, after clearing the highlight.
        return true;
    }

    @Override
    public final void onDragExited() {
        setHighlighting(HighlightState.HIGHLIGHTING_OFF);
    }

    @Override
    public final void onDragEntered() {
        setHighlighting(HighlightState.HIGHLIGHTING_TARGET);
    }

    public void setHighlighting(HighlightState highlightState) {
        ImageView imageView = findViewById(R.id.dial_image_center_view_icon);

        // Switches on the enum's declaration order: ordinal 0 clears the background and ordinals 1
        // to 3 set the start, target and edit circles; any other ordinal leaves the background
        // unchanged. Reordering HighlightState changes which drawable each value gets.
        switch (highlightState.ordinal()) {
            case 0:
                imageView.setBackgroundResource(0);
                break;
            case 1:
                imageView.setBackgroundResource(R.drawable.haf_circle_highlight_start);
                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.haf_circle_highlight_target);
                break;
            case 3:
                imageView.setBackgroundResource(R.drawable.haf_circle_highlight_edit);
                break;
        }
    }

    public void setTitle(String title) {
        // A null title is shown as the localized empty text rather than left blank.
        title = title == null ? getContext().getString(R.string.haf_takemethere_empty_text) : title;

        TextView titleView = findViewById(R.id.dial_text_center_view_name);
        ViewUtils.setText(titleView, title);
    }

    public void setImage(int resId) {
        // The icon view is looked up on each call rather than kept in a field.
        ImageView imageView = findViewById(R.id.dial_image_center_view_icon);
        ViewUtils.setImageResource(imageView, resId);
    }

    public void setImage(Drawable drawable) {
        ImageView imageView = findViewById(R.id.dial_image_center_view_icon);
        ViewUtils.setImageDrawable(imageView, drawable);
    }
}
