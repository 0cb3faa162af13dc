/*
 * Dial adapter that adds one empty slot after its stored items and supplies a central edit view.
 * getView reuses the base view for positions below count; for other positions it recycles or
 * creates an item view and fills it itself. Every item view then gets the same enabled rule, which
 * sets its clickability, click listener and highlighting. The center view shows the icon field and
 * gets a CenterViewClickListener.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.ui.view.DialCenterView;
import de.talnolor.ui.view.DialTakeMeThereItemView;

public final class DialTakeMeThereAdapter extends DialItemAdapter {
    public Drawable icon;

    public DialTakeMeThereAdapter(int numPlaces, Context context) {
        super(numPlaces, context);
    }

    @Override
    public final DialCenterView getCenterView(View convertView) {
        DialCenterView v;
        if (convertView instanceof DialCenterView) {
            v = (DialCenterView) convertView;
        } else {
            v = new DialCenterView(context);
        }
        v.setTitle("");
        v.setImage(icon);
        v.setHighlighting(HighlightState.HIGHLIGHTING_EDIT);
        v.setOnClickListener(new CenterViewClickListener(this));
        v.setContentDescription(context.getString(R.string.haf_kids_descr_dial_edit_avatar));
        return v;
    }

    @Override
    public final SmartLocationCandidate getItem(int position) {
        // The slot just past the stored items yields the empty candidate instead of delegating to
        // the base adapter.
        if (position == items.size()) {
            return SmartLocationCandidate.getEmpty();
        }
        return super.getItem(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DialTakeMeThereItemView v;
        if (position < count) {
            v = (DialTakeMeThereItemView) super.getView(position, convertView, parent);
        } else {
            if (convertView != null) {
                v = (DialTakeMeThereItemView) convertView;
            } else {
                v = new DialTakeMeThereItemView(context);
            }
            v.setItem(getItem(position));
        }

        // Example with three items: positions 0 to 3 are enabled, with 3 being the empty slot, and
        // 4 onward are disabled. With dynamicFavoriteEnabled, position 0 is disabled as well.
        final boolean enabled = !(dynamicFavoriteEnabled && position == 0) && !(position > items.size());

        v.setClickable(enabled);
        v.setOnClickListener(enabled ? new DialItemClickListener(this) : null);
        v.setHighlighting(enabled
                ? HighlightState.HIGHLIGHTING_EDIT
                : HighlightState.HIGHLIGHTING_OFF
        );

        return v;
    }
}
