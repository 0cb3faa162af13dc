/*
 * Backs an Android list with one mixed list of rows. Ticket metadata comes first, read through
 * TicketsRemoteViewsFactory from the ticket database, and WidgetListItem entries from
 * AppWidgetItemPeer follow. refresh rebuilds that list and notifies the view, and getView draws
 * each row in the platform's two-line layout, choosing the texts by the row's type.
 * needsPeriodicRefresh tells the owner whether any ticket row is present.
 */
package de.rendavia.mticket.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.widget.WidgetListItem;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;
import de.rendavia.mticket.services.widget.AppWidgetItemPeer;
import de.rendavia.mticket.services.widget.TicketsRemoteViewsFactory;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the in-app ticket overview: the tickets valid now or today, then the products of
 * the products widget (favourites, top sellers).
 */
public class OverviewListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Holds BaseTicketMeta and WidgetListItem objects side by side. getView casts anything that is
     * not a BaseTicketMeta to WidgetListItem, so no other type may be added.
     */
    private final List<Object> items = new ArrayList<>();

    public OverviewListAdapter(Context context) {
        this.context = context;
        // Filled at construction so getCount is right before any explicit refresh. This runs the
        // database queries on the constructing thread.
        refresh();
    }

    public void refresh() {
        items.clear();
        items.addAll(TicketsRemoteViewsFactory.queryTickets(new TicketDatabaseRepository(DatabaseProvider.getInstance(context))));
        // Products are appended after the tickets, so every ticket row comes before every product
        // row.
        items.addAll(new AppWidgetItemPeer(context).queryAll(null, true, "position"));
        notifyDataSetChanged();
    }

    /**
     * True while tickets are shown, whose remaining time changes.
     */
    public boolean needsPeriodicRefresh() {
        // Stops at the first ticket row. A list of products only, or an empty list, gives false.
        for (Object item : items) {
            if (item instanceof BaseTicketMeta) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across calls to refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view can serve any row, because every row uses the same two-line layout and
        // both texts are overwritten below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Object item = items.get(position);
        TextView title = view.findViewById(android.R.id.text1);
        TextView subtitle = view.findViewById(android.R.id.text2);
        if (item instanceof BaseTicketMeta) {
            title.setText(((BaseTicketMeta) item).getTitle());
            subtitle.setText(((BaseTicketMeta) item).getValidDatetimeString());
        } else {
            title.setText(((WidgetListItem) item).getTitle());
            subtitle.setText(((WidgetListItem) item).getDescription());
        }
        return view;
    }
}
