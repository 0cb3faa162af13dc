/*
 * RecyclerView adapter that shows connections in one row layout. setConnections compares the new
 * list with the shown one through ConnectionDiffCallback and sends only the row changes to the
 * adapter. bindView fills a row: it picks the departure stop from the first journey section,
 * writes planned and realtime times, the departure label and the products view, and marks
 * cancelled connections. A tap looks up the row's current position and hands it to
 * ConnectionClickListener.
 */
package talnolor;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.ui.view.SimpleProductsView;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.ViewUtils;

import java.util.Iterator;
import java.util.List;

public final class ConnectionListAdapter extends SingleLayoutAdapter {
    /**
     * Stays null until setConnections is first called; getItemCount then reports 0.
     */
    public List<Connection> connections;
    public final ScreenContext context;
    public ConnectionLauncher clickHandler;

    /**
     * DiffUtil callback over two snapshots. Items match only when they are the same object (==),
     * and their contents match when equals holds. An equal but distinct Connection instance is
     * therefore treated as a removal plus an insertion, not as a change.
     */
    public static final class ConnectionDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
        public final List<Connection> newItems;
        public final List<Connection> oldItems;

        public ConnectionDiffCallback(List<Connection> oldItems, List<Connection> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return this.oldItems.get(oldItemPosition).equals(this.newItems.get(newItemPosition));
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return this.oldItems.get(oldItemPosition) == this.newItems.get(newItemPosition);
        }

        @Override
        public final int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldItems.size();
        }
    }

    public ConnectionListAdapter(ScreenContext screenContext) {
        super(R.layout.haf_view_connection_simple);
        this.context = screenContext;
    }

    @Override
    public final void bindView(int position, View view) {
        Stop departureStop;
        StopTimeFormatter formatter = new StopTimeFormatter(this.context.context);
        Connection connection = this.connections.get(position);
        // Uses the departure location of the first JOURNEY section. For example, with a walk
        // followed by a train, the train's boarding stop is shown. Only if no section is a journey
        // does it fall back to the connection's own departure location.
        Iterator<ConSection> it = connection.getSections().iterator();
        while (true) {
            if (it.hasNext()) {
                ConSection next = it.next();
                if (next.getType() == ConSectionType.JOURNEY) {
                    departureStop = next.getDepartureLocation();
                    break;
                }
            } else {
                departureStop = connection.getDepartureLocation();
                break;
            }
        }
        Stop arrivalStop = connection.getArrivalLocation();
        // The row's position is read at click time, so a row that an update moved opens its own
        // connection; a tap while the row has no position is ignored.
        view.setOnClickListener(v -> {
            int index = ((RecyclerView) v.getParent()).getChildViewHolder(v).getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                new ConnectionClickListener(this, index).onClick(v);
            }
        });
        // The cancel flag is passed to the formatter, so a cancelled departure time can be shown
        // differently.
        ViewUtils.setText((TextView) view.findViewById(R.id.stoptime_departure), formatter.formatTime(departureStop, true, connection.getProblemState() == EventStatus.CANCEL));
        TextView textView = (TextView) view.findViewById(R.id.text_departure_rt);
        ViewUtils.setText(textView, formatter.formatRealtime(departureStop, connection.getDepartureDate(), true, connection.getProblemState() == EventStatus.CANCEL, true));
        boolean z = true;
        if (connection.getProblemState() != EventStatus.CANCEL) {
            z = false;
        }
        // The departure realtime text is always shown for a cancelled connection. Otherwise it is
        // shown only when both the planned and the realtime departure times exist.
        if (z || (departureStop.getDepartureTime() != null && departureStop.getRtDepartureTime() != null)) {
            ViewUtils.setVisible(textView, true);
        } else {
            ViewUtils.setVisible(textView, false);
        }
        TextView textView2 = (TextView) view.findViewById(R.id.text_departure);
        boolean z2 = connection.getProblemState() == EventStatus.CANCEL;
        Context context2 = this.context.context;
        SpannableString spannableString = new SpannableString(context2.getString(R.string.haf_kids_departure_from, new Object[]{departureStop.getLocation().getName()}));
        if (z2) {
            // For a cancelled connection, the label is passed through color with the cancel color
            // and through strikeThrough before it is set.
            TalnolorTextUtils.strikeThrough(TalnolorTextUtils.color(spannableString, context2, R.color.haf_connection_cancel));
        }
        ViewUtils.setText(textView2, spannableString);
        SimpleProductsView simpleProductsView = (SimpleProductsView) view.findViewById(R.id.products);
        // The products view is optional in the row layout, so it is filled only when the layout
        // has it.
        if (simpleProductsView != null) {
            simpleProductsView.setConnection(connection);
        }
        ViewUtils.setText((TextView) view.findViewById(R.id.stoptime_arrival), formatter.formatTime(arrivalStop, false, connection.getProblemState() == EventStatus.CANCEL));
        TextView textView3 = (TextView) view.findViewById(R.id.text_arrival_rt);
        // Unlike the departure time, the arrival realtime text is formatted with every flag false,
        // even for a cancelled connection.
        ViewUtils.setText(textView3, formatter.formatRealtime(arrivalStop, connection.getDepartureDate(), false, false, false));
        // Shown only when both arrival times exist. Cancellation doesn't force it visible.
        ViewUtils.setVisible(textView3, arrivalStop.getArrivalTime() != null && arrivalStop.getRtArrivalTime() != null);
    }

    /** Shows {@code list}, the rows that changed updated in place. */
    public final void setConnections(List<Connection> list) {
        // On the first call the diff runs against an empty list, so every row is reported as
        // inserted.
        List<Connection> old = this.connections != null ? this.connections : java.util.Collections.<Connection>emptyList();
        // list must not be null, because the callback calls size() on it.
        androidx.recyclerview.widget.DiffUtil.DiffResult diff = androidx.recyclerview.widget.DiffUtil.calculateDiff(new ConnectionDiffCallback(old, list));
        // Must be assigned before dispatching. dispatchUpdatesTo triggers the adapter's notify
        // calls, and the counts and rebinds that follow must already see the new list.
        this.connections = list;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public final int getItemCount() {
        List<Connection> list = this.connections;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
