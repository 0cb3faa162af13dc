/*
 * A quick-access tile for a saved place that doubles as a drop target. create inflates the tile,
 * stores the candidate and fills the name, icon and accessibility text from it. Drops are accepted
 * only for complete candidates; incomplete ones are handed to the edit listener instead. The
 * constructor registers a fixed platform click listener, and later setOnClickListener calls only
 * store a listener in a field.
 */
package de.talnolor.ui.takemethere.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.talnolor.android.R;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.utils.ViewUtils;

import talnolor.AppSettings;
import talnolor.ContextCompatHelper;
import talnolor.DragAndDropTarget;
import talnolor.TakeMeThereItemClickListener;
import talnolor.TakeMeThereItemLongClickListener;
import talnolor.TextJoiner;

public class TakeMeThereItemView extends LinearLayout implements DragAndDropTarget {

    /**
     * {@link android.util.StateSet} for Drawables in drag hovered state.
     */
    public static final int[] dragHoveredState = {R.attr.state_drag_hovered};
    /**
     * Filled only by the overridden setOnClickListener; it is never registered with the platform.
     */
    @Nullable
    public View.OnClickListener onClickListener;

    public boolean dragHovered = false;
    public EditItemClickListener editItemClickListener;
    public SmartLocationCandidate candidate;

    public TakeMeThereItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);
        // Calls the superclass method directly because the override below would only store the
        // listener.
        super.setOnClickListener(new TakeMeThereItemClickListener(this));
        setOnLongClickListener(new TakeMeThereItemLongClickListener(this));
        // The candidate is still null here, so this yields the add-item text until create sets a
        // candidate and recomputes it.
        setContentDescription(buildContentDescription());
    }

    public static TakeMeThereItemView create(Context context, SmartLocationCandidate candidate, ViewGroup parent, int itemTextColor, boolean dragAndDropStyle) {
        // Attach is false: the parent only supplies layout parameters, and the caller adds the
        // view. The cast requires both layouts to have this class as their root.
        TakeMeThereItemView view = (TakeMeThereItemView) (LayoutInflater.from(context)
                .inflate(dragAndDropStyle ? R.layout.haf_takemethere_item_draganddrop : R.layout.haf_takemethere_item, parent, false));

        view.candidate = candidate;

        TextView textView = view.findViewById(R.id.text_takemethere_name);
        // The name is shown only when the view exists and the setting is on (default off); a null
        // title falls back to the empty-slot text.
        if (textView != null && AppSettings.INSTANCE.getBoolean("TAKEMETHERE_ITEM_NAME_VISIBLE", false)) {
            ViewUtils.setTextAndVisibility(textView, candidate.getTitle() != null ? candidate.getTitle() : view.getContext().getString(R.string.haf_takemethere_empty_text));
            textView.setTextColor(itemTextColor);
        }
        ImageView iconView = view.findViewById(R.id.image_takemethere_icon);
        if (iconView != null) {
            Drawable drawable = candidate.getDrawable(view.getContext());
            iconView.setImageDrawable(drawable != null ? drawable : ContextCompatHelper.DrawableLoader.getDrawable(view.getContext(), R.drawable.haf_ic_takemethere_add));
        }
        view.setContentDescription(view.buildContentDescription());

        return view;
    }

    /**
     * Three cases. With a title and a location, the title is followed by the location's string
     * form only when that differs from the title. With a title but no location, the empty-slot
     * description follows the title. Without a candidate or title, the result is the add-item
     * text. For example, a title equal to the location's string form gives just the title.
     */
    public final String buildContentDescription() {
        String contentDescription;

        if (candidate != null && candidate.getTitle() != null) {
            contentDescription = candidate.getTitle();

            if (candidate.getLocation() != null) {
                if (!candidate.getTitle().equals(candidate.getLocation().toString())) {
                    contentDescription = TextJoiner.join(contentDescription, " ").append(candidate.getLocation()).toString();
                }
            } else {
                contentDescription = TextJoiner.join(contentDescription, " ").append(getContext().getString(R.string.haf_descr_takemethere_empty_text)).toString();
            }
        } else {
            contentDescription = getContext().getString(R.string.haf_descr_takemethere_add_item);
        }

        return contentDescription;
    }

    @Override
    public final void onDragExited() {
        setDragHovered(false);
    }

    @Override
    public final void onDragEntered() {
        setDragHovered(true);
    }

    /**
     * A complete candidate accepts the drop. An incomplete one is passed to the edit listener and
     * the drop is refused. A null candidate simply refuses.
     */
    @Override
    public final boolean onDrop() {
        setDragHovered(false);
        if (candidate != null && candidate.isComplete()) {
            return true;
        }
        if (candidate != null && editItemClickListener != null) {
            editItemClickListener.onEditItemClick(candidate);
        }
        return false;
    }

    @Override
    public final void onDragEnded() {
        setDragHovered(false);
    }

    @Override
    public final void onDragStarted() {
        setDragHovered(true);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        if (dragHovered) {
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, dragHoveredState);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    public void setDragHovered(boolean isDragHovered) {
        dragHovered = isDragHovered;
        refreshDrawableState();
    }

    public void setEditItemClickListener(EditItemClickListener clickListener) {
        editItemClickListener = clickListener;
    }

    /**
     * Only stores the listener; the platform click handler stays the one set in the constructor.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface EditItemClickListener {
        void onEditItemClick(SmartLocationCandidate smartLocationCandidate);
    }
}
