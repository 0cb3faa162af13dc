/*
 * Shows one stored station board request in the history list, using the base class for layout
 * inflation, the icon and the download duration. setHistoryItem casts the entry to
 * StationTableRelationEntry and fills a departure or arrival title, the station name and an
 * options summary built from a raw text template. Each of these views is null-checked, so a layout
 * may omit any of them. deleteItem removes the entry through the shared HistoryManager.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import core.shared.config.AppConfig;
import core.shared.data.history.HistoryItem;
import core.shared.data.history.HistoryManager;
import core.shared.data.request.RelationHistoryEntry;
import core.shared.data.request.stationtable.StationTableRelationEntry;
import core.shared.util.ViewUtils;
import core.shared.util.text.RawResources;
import core.shared.util.text.StationTableTextBuilder;

import de.talnolor.common.R;

public class StationTableRelationHistoryItemView extends RelationHistoryItemView {

    public TextView titleView;
    public TextView directionView;
    public TextView optionsView;

    public StationTableRelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleView = (TextView) findViewById(R.id.text_history_item_title);
        directionView = (TextView) findViewById(R.id.text_history_item_direction);
        optionsView = (TextView) findViewById(R.id.text_history_item_options);
    }

    @Override
    public int getLayoutRes() {
        return de.talnolor.android.R.layout.haf_view_stationtable_relation_history_item;
    }

    @Override
    public int getIconRes(boolean hasLoadResult) {
        // Sync icon when a load result exists, offline icon otherwise.
        return hasLoadResult ? de.talnolor.android.R.drawable.haf_ic_sync_station : de.talnolor.android.R.drawable.haf_ic_offline_station;
    }

    @Override
    public void onItemClick(View view) {

    }

    @Override
    public void onSwipeFinished(View view) {

    }

    @Override
    public void deleteItem() {
        // Relies on a history item having been bound through setHistoryItem before deletion.
        RelationHistoryEntry item = historyItem.getData();
        HistoryManager.getInstance().deleteEntry(item);
    }

    @Override
    public void setHistoryItem(@NonNull HistoryItem<RelationHistoryEntry> item) {
        super.setHistoryItem(item);
        // Throws ClassCastException if the bound entry is not a station board entry.
        StationTableRelationEntry entry = (StationTableRelationEntry) item.getData();
        if (titleView != null) {
            // The departure flag picks the label: true shows the departure label, false the
            // arrival label.
            titleView.setText(entry.departure ? R.string.haf_history_departure_label : R.string.haf_history_arrival_label);
        }
        if (entry.location != null && directionView != null) {
            ViewUtils.setTextOrHide(directionView, entry.location.getName());
        }

        if (optionsView != null) {
            // Realtime availability is looked up per entry in the app settings and then passed to
            // the text builder.
            boolean hasRealtime = AppConfig.settings.hasRealtime(entry);
            Context context = getContext();
            // The raw template is read again on every bind. The builder fills it with the entry
            // and returns HTML, which Html.fromHtml parses.
            String content = RawResources.readRaw(context, de.talnolor.android.R.raw.haf_gui_station_table_options);
            String text = StationTableTextBuilder.create(context, content, entry, hasRealtime).build();
            ViewUtils.setTextOrHide(optionsView, Html.fromHtml(text));
        }


    }
}
