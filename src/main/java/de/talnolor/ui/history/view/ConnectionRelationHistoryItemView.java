/*
 * Shows one stored connection request in the history list. The base class inflates the layout
 * named by getLayoutRes and picks the sync or offline icon through getIconRes. initViews then
 * looks up the start, destination, options and time text views. setHistoryItem lets the base class
 * set the icon and download duration first, then fills these views from the entry, which must be a
 * ConnectionRelationEntry. deleteItem removes the bound entry through the shared HistoryManager.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import core.shared.data.history.HistoryItem;
import core.shared.data.history.HistoryManager;
import core.shared.data.request.RelationHistoryEntry;
import core.shared.data.request.connection.ConnectionRelationEntry;
import core.shared.util.ConnectionSummaryBuilder;
import core.shared.util.ViewUtils;
import core.support.access.util.DescriptionHelper;

import de.talnolor.common.R;

public class ConnectionRelationHistoryItemView extends RelationHistoryItemView {

    public TextView fromView;
    public TextView toView;
    public TextView optionsView;
    public TextView timeView;

    public ConnectionRelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Runs after the base lookup, so the icon, duration and load marker fields are found
        // before these.
        fromView = (TextView) findViewById(R.id.text_history_item_from);
        toView = (TextView) findViewById(R.id.text_history_item_to);
        optionsView = (TextView) findViewById(R.id.text_history_item_options);
        timeView = (TextView) findViewById(R.id.text_history_item_time);
    }

    @Override
    public int getLayoutRes() {
        return de.talnolor.android.R.layout.haf_view_connection_relation_history_item;
    }

    @Override
    public int getIconRes(boolean hasLoadResult) {
        // The base class passes whether a load result exists: true gives the sync icon, false the
        // offline icon.
        return hasLoadResult ? de.talnolor.android.R.drawable.haf_ic_sync_conn : de.talnolor.android.R.drawable.haf_ic_offline_conn;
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
    @UiThread
    public void setHistoryItem(@NonNull HistoryItem<RelationHistoryEntry> historyItem) {
        super.setHistoryItem(historyItem);
        // The cast throws ClassCastException for any other entry type, so this view may only be
        // bound to connection entries.
        ConnectionRelationEntry item = (ConnectionRelationEntry) this.historyItem.getData();
        // With a null location or destination, the matching view is left unchanged.
        if (item.location != null) {
            ViewUtils.setTextOrHide(fromView, item.location.getName());
        }
        if (item.destination != null) {
            ViewUtils.setTextOrHide(toView, item.destination.getName());
        }
        String text = new ConnectionSummaryBuilder(getContext(), item)
                .build();
        // The summary builder returns HTML markup, which Html.fromHtml turns into styled text.
        ViewUtils.setTextOrHide(optionsView, Html.fromHtml(text));
        ViewUtils.setTextOrHide(timeView, null);
        setContentDescription(DescriptionHelper.getContentDescription(getContext(), this.historyItem));
    }
}
