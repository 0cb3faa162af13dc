/*
 * Shows one take-me-there entry as an icon above a title, and reacts to drag and drop by changing
 * the icon's background highlight. Every drag callback goes through setHighlighting: starting a
 * drag marks the icon as a start, entering it marks it as the target, and exiting, ending or
 * dropping clears the highlight. setItem fills the title, the icon and the accessibility text from
 * a SmartLocationCandidate, or falls back to a placeholder when given null.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.utils.ViewUtils;

import talnolor.ContextCompatHelper;
import talnolor.DragAndDropTarget;
import talnolor.HighlightState;
import talnolor.TextJoiner;

public class DialTakeMeThereItemView extends LinearLayout implements DragAndDropTarget {
    public final TextView titleView;
    public final ImageView iconView;
    public SmartLocationCandidate item;

    public DialTakeMeThereItemView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_takemethere_dial_item, this, true);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        titleView = findViewById(R.id.text_takemethere_name);
        iconView = findViewById(R.id.dial_image_takemethere_icon);
        // Puts a tag on the icon under the drag-and-drop snap key, for code that looks up that
        // key.
        iconView.setTag(R.id.tag_drag_and_drop_snap_to_view, "");
    }

    @Override
    public final boolean onDrop() {
        setHighlighting(HighlightState.HIGHLIGHTING_OFF);
        return true;
    }

    @Override
    public final void onDragExited() {
        setHighlighting(HighlightState.HIGHLIGHTING_OFF);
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
    public final void onDragEntered() {
        setHighlighting(HighlightState.HIGHLIGHTING_TARGET);
    }

    public void setHighlighting(HighlightState highlightState) {
        ImageView iconView = findViewById(R.id.dial_image_takemethere_icon);
        // Background drawable chosen by the ordinal of the highlighting state
        switch (highlightState.ordinal()) {
            case 0 -> iconView.setBackgroundResource(0);
            case 1 -> iconView.setBackgroundResource(R.drawable.haf_circle_highlight_start);
            case 2 -> iconView.setBackgroundResource(R.drawable.haf_circle_highlight_target);
            case 3 -> iconView.setBackgroundResource(R.drawable.haf_circle_highlight_edit);
        }
    }

    public void setItem(SmartLocationCandidate item) {
        this.item = item;
        if (item != null) {
            ViewUtils.setText(titleView, item.getTitle());
            if (iconView != null) {
                Drawable iconDrawable = item.getDrawable(getContext());
                // A candidate without its own drawable falls back to the add icon.
                if (iconDrawable == null) {
                    iconDrawable = ContextCompatHelper.drawableLoader.load(getContext(), R.drawable.haf_ic_takemethere_add);
                }
                iconView.setImageDrawable(iconDrawable);
            }
        } else {
            // A null item gives an empty title, the placeholder image and, further down, no
            // content description.
            ViewUtils.setText(titleView, "");
            ViewUtils.setImageResource(iconView, R.drawable.haf_waehlscheibe_placeholder);
        }
        String contentDescription;
        if (item != null) {
            // A candidate without a title is read out as the add-item action. Otherwise the title
            // is joined with a space separator to the location, or to the empty-text string when
            // there is no location.
            if (item.getTitle() == null) {
                contentDescription = getContext().getString(R.string.haf_descr_takemethere_add_item);
            } else {
                @SuppressWarnings("ConstantConditions")
                // prevented by previous null check
                        String title = item.getTitle();
                contentDescription = item.getLocation() != null ?
                        TextJoiner.withSeparator(title, " ").append(item.getLocation()).toString() :
                        TextJoiner.withSeparator(title, " ").append(getContext().getString(R.string.haf_descr_takemethere_empty_text)).toString();
            }
        } else {
            contentDescription = null;
        }
        setContentDescription(contentDescription);
    }

}
