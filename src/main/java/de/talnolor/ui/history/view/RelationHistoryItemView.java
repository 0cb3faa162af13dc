/*
 * Shared base for history rows of stored requests. Its constructor inflates the layout a subclass
 * names in getLayoutRes. setHistoryItem shows a sync or offline icon and the download duration for
 * items that carry a load result. Subclasses supply the layout, the icon pair and the
 * entry-specific text, and setLoading toggles a progress marker while a load runs.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import core.shared.data.FormatOptions;
import core.shared.data.history.HistoryItem;
import core.shared.data.history.LoadableHistoryItem;
import core.shared.data.request.RelationHistoryEntry;
import core.shared.data.request.offline.LoadResult;
import core.shared.misc.AppUtils;
import core.shared.util.ViewUtils;

import de.talnolor.common.R;

public abstract class RelationHistoryItemView extends HistoryItemView<RelationHistoryEntry> {

    public ImageView iconView;
    public TextView durationView;
    public View loadMarker;
    public boolean loading;

    public RelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutRes is called from this constructor, before any subclass field initializer or
        // constructor body runs, so overrides must return a constant and must not use subclass
        // fields.
        inflateLayout(getLayoutRes());
    }

    @Override
    public void initViews() {
        super.initViews();
        loadMarker = findViewById(R.id.progress_load_marker);
        iconView = (ImageView) findViewById(R.id.image_history_item);
        durationView = (TextView) findViewById(R.id.text_history_item_download_duration);
    }

    public abstract int getIconRes(boolean hasLoadResult);

    public abstract int getLayoutRes();

    /**
     * Synchronized on this view, and loadMarker must already have been found by initViews.
     * INVISIBLE rather than GONE keeps the marker's space in the layout, so the row does not
     * shift.
     */
    public synchronized void setLoading(boolean loading) {
        this.loading = loading;
        loadMarker.setVisibility(this.loading ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setHistoryItem(@NonNull HistoryItem<RelationHistoryEntry> historyItem) {
        super.setHistoryItem(historyItem);
        // Items that are not loadable leave the icon and the duration view as they are.
        if (this.historyItem instanceof LoadableHistoryItem) {
            LoadableHistoryItem loadableItem = (LoadableHistoryItem) this.historyItem;
            LoadResult result = loadableItem.getLoadResult();
            ViewUtils.setDrawable(iconView, ContextCompat.getDrawable(getContext(), getIconRes(result != null)));
            // Null when nothing has been loaded, so in that case the duration view gets no text.
            String durationString = result == null ? null : AppUtils.formatDuration(getContext(), new FormatOptions(), result.duration, true);
            ViewUtils.setTextOrHide(durationView, durationString);
        }
    }

}
