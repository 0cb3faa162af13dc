/*
 * A horizontal strip of quick-access tiles. When attached, it runs a TakeMeThereHistoryObserver
 * for this view on the UI thread, and on detach it removes liveItemsObserver from the quick-access
 * location history's live items. Each change delivered to that observer rebuilds every tile.
 * Styled attributes set the tile text color and choose the drag-and-drop tile layout, and in
 * right-to-left layouts with middle dividers the view adjusts gravity, padding and divider
 * placement.
 */
package de.talnolor.ui.takemethere.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.data.history.SmartLocationResourceProvider;
import de.talnolor.utils.AppUtils;

import talnolor.AppSettings;
import talnolor.ContextCompatHelper;
import talnolor.EditItemClickHandler;
import talnolor.ItemClickHandler;
import talnolor.Observer2;
import talnolor.TakeMeThereHistoryObserver;

import java.util.List;

public class TakeMeThereView extends LinearLayoutCompat {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Padding is captured at construction, so the right-to-left adjustment always starts from the
     * original values instead of an already reduced one.
     */
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingBottom;
    public final int paddingTop;
    /**
     * Below this count an extra empty tile is appended; the default is 5.
     */
    public final int maxItemCount = AppSettings.INSTANCE.properties.getInt("TAKEMETHERE_MAX_ITEM_COUNT", 5);
    public final EditItemClickHandler editClickListener;
    public final ItemClickHandler onItemClickListener;
    public final int itemTextColor;
    public final boolean dragAndDropStyle;
    public ItemClickListener itemClickListener;
    public TakeMeThereItemView.EditItemClickListener editItemClickListener;
    public String itemDescription;
    public final Observer2<List<HistoryItem<SmartLocation>>> liveItemsObserver = new Observer2<List<HistoryItem<SmartLocation>>>() {
        @Override
        public final void onChanged(List<HistoryItem<SmartLocation>> toBeSet) {
            // Every change drops all tiles and recreates them, so no tile state survives a list
            // update.
            removeAllViews();
            SmartLocationResourceProvider provider = new SmartLocationResourceProvider(getContext());
            int itemCount = toBeSet == null || toBeSet.isEmpty() ? provider.getTemplateItems().size() : toBeSet.size();
            // A null or empty list switches to the provider's template items. Example: with 3
            // history entries and a maximum of 5, three tiles plus one empty tile give 4 children;
            // with 5 entries no empty tile is added.
            boolean templateMode = toBeSet == null || toBeSet.isEmpty();

            // add items
            for (int i = 0; i < itemCount; i++) {
                SmartLocationCandidate candidate = templateMode ? provider.getTemplateItems().get(i) : toBeSet.get(i).getData();

                final TakeMeThereItemView itemView = TakeMeThereItemView.create(getContext(), candidate, TakeMeThereView.this, itemTextColor, dragAndDropStyle);
                itemView.setEditItemClickListener(editClickListener);
                // Template tiles are tagged 0 and history tiles with their location; the empty
                // tile below gets no tag.
                itemView.setTag(R.id.tag_drag_and_drop, templateMode ? 0 : candidate.getLocation());
                addView(itemView);
            }

            // add empty item if necessary
            if (itemCount < maxItemCount) {
                final TakeMeThereItemView itemView = TakeMeThereItemView.create(getContext(), SmartLocationCandidate.getEmpty(), TakeMeThereView.this, itemTextColor, dragAndDropStyle);
                itemView.setEditItemClickListener(editClickListener);
                addView(itemView);
            }

            // set the click listener on all items
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setOnClickListener(onItemClickListener);
            }
        }
    };

    public TakeMeThereView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();

        editClickListener = new EditItemClickHandler(TakeMeThereView.this);
        onItemClickListener = new ItemClickHandler(TakeMeThereView.this);

        // No default style attribute or style resource is used, and the array is recycled in
        // finally even if a lookup throws.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TakeMeThereView, DEFAULT_FLAGS, DEFAULT_FLAGS);

        try {
            itemTextColor = a.getColor(R.styleable.TakeMeThereView_haf_itemTextColor, ContextCompatHelper.ColorLookup.getColor(getContext(), R.color.haf_text_normal));
            dragAndDropStyle = a.getBoolean(R.styleable.TakeMeThereView_item_style_drag_and_drop, false);
        } finally {
            a.recycle();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final boolean hasDividerBeforeChildAt(int gravity) {
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            if ((getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0) {
                for (int i = gravity; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() != View.GONE) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return super.hasDividerBeforeChildAt(gravity);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppUtils.runOnUiThread(new TakeMeThereHistoryObserver(this));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        History.getQuickAccessLocationHistory().getLiveItems().removeObserver(liveItemsObserver);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);

        // Example: with an original left padding of 16 px and a divider 2 px wide, the left
        // padding becomes 14 px and the content is aligned left.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL && (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0) {
            setGravity(Gravity.LEFT);
            setPadding(paddingLeft - getDividerDrawable().getIntrinsicWidth(), paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Only stores the values; nothing else in this view reads these three fields.
     */
    public void setListener(ItemClickListener itemClickListener, TakeMeThereItemView.EditItemClickListener editItemClickListener, String itemDescription) {
        this.itemClickListener = itemClickListener;
        this.editItemClickListener = editItemClickListener;
        this.itemDescription = itemDescription;
    }

    public interface ItemClickListener {
        void onItemClick(View view, SmartLocationCandidate item);
    }

}
