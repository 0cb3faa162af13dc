/*
 * Base for swipeable history rows. Subclasses inflate a layout through inflateLayout, and
 * setHistoryItem then binds an entry, wiring the favorite button, a long-click listener and
 * optional swipe-to-delete. Swipe-to-delete needs both an app setting and the per-row
 * deleteAllowed flag.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import de.talnolor.android.R;
import de.talnolor.data.ProductFilter;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.HorizontalSwipeLayout;
import de.talnolor.utils.ViewUtils;

import talnolor.AppSettings;
import talnolor.HistoryItemClickListener;
import talnolor.HistoryItemLongClickListener;
import talnolor.HistoryItemSwipeListener;

import java.util.List;

public abstract class HistoryItemView<T> extends HorizontalSwipeLayout {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public HistoryItem<T> historyItem;
    public FavoriteAndDistanceView favoriteAndDistanceView;
    
    public boolean deleteAllowed = true;
    public boolean swipeToDeleteEnabled = false;

    public HistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once per view from the app settings, default off; later changes to the setting do
        // not affect existing rows.
        swipeToDeleteEnabled = AppSettings.INSTANCE.getBoolean("HISTORY_SWIPE_TO_DELETE_ENABLED", false);
    }

    /**
     * Inflates into this view and then calls findViews, so subclass lookups run only after their
     * children exist.
     */
    public final void inflateLayout(@LayoutRes int layoutResId) {
        LayoutInflater.from(this.getContext()).inflate(layoutResId, this, true);
        setClickable(true);
        findViews();
    }

    public void findViews() {
        favoriteAndDistanceView = findViewById(R.id.location_compass_favorite);
    }

    /**
     * With swipe-to-delete off, the call only stores the flag, and swiping stays as setHistoryItem
     * left it, which is disabled.
     */
    public void setDeleteAllowed(boolean value) {
        deleteAllowed = value;
        if (swipeToDeleteEnabled) {
            setSwipeEnabled(value);
        }
    }
    
    public void onDelete() {
        // do nothing
    }

    public abstract void onSwipeFinished(View v);

    public void setHistoryItem(HistoryItem<T> historyItem, List<ProductFilter> productFilters) {
        this.historyItem = historyItem;

        // Location rows are excluded from this favorite-button wiring.
        if (favoriteAndDistanceView != null && !(this instanceof LocationHistoryItemView)) {

            // extend the click area of the favorite button
            int clickAreaExpandSize = getResources().getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension);
            ViewUtils.extendClickArea(favoriteAndDistanceView.favoriteButton, favoriteAndDistanceView, clickAreaExpandSize);

            favoriteAndDistanceView.favoriteButton.setOnClickListener(new HistoryItemClickListener(this));
            favoriteAndDistanceView.setFavorite(historyItem.isFavorite());
        }

        setOnLongClickListener(new HistoryItemLongClickListener(this));

        // The else branch disables swiping explicitly, so rebinding a row with the feature off or
        // deletion forbidden undoes an earlier enable.
        if (swipeToDeleteEnabled && deleteAllowed) {
            setOnSwipeListener(new HistoryItemSwipeListener(this));
            setSwipeEnabled(true);
        } else {
            setSwipeEnabled(false);
        }
    }
}
