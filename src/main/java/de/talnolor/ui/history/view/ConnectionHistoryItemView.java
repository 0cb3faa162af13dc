/*
 * Row for a saved connection in the trip history. It fills the date, the departure and arrival
 * times and the station titles from the connection, and builds a spoken description from the same
 * texts plus duration and transfer count. The base class wires the favorite button, long-click and
 * swipe-to-delete; this class supplies the layout, its view lookups and the delete action.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.ProductFilter;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import talnolor.Connection;
import talnolor.DateTimeFormats;

import java.util.List;

public class ConnectionHistoryItemView extends HistoryItemView<Connection> {

    public TextView fromTimeView;
    public TextView fromView;
    public TextView toTimeView;
    public TextView toView;
    public TextView timeView;

    public ConnectionHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflateLayout calls the overridden findViews, so all text views below are looked up
        // right after inflation.
        inflateLayout(R.layout.haf_view_connection_history_item);
    }

    @Override
    public final void findViews() {
        // The base lookup must run first: it sets favoriteAndDistanceView, which setHistoryItem
        // uses.
        super.findViews();
        fromTimeView = findViewById(R.id.text_history_item_from_time);
        fromView = findViewById(R.id.text_history_item_from);
        toTimeView = findViewById(R.id.text_history_item_to_time);
        toView = findViewById(R.id.text_history_item_to);
        timeView = findViewById(R.id.text_history_item_time);
    }

    @Override
    public final void onDelete() {
        Webbug.trackEvent("mytrips-deleted");
        History.delete(historyItem.getData(), false);
    }

    @Override
    public final void onSwipeFinished(View v) {

    }

    @Override
    public void setHistoryItem(HistoryItem<Connection> historyItem, List<ProductFilter> productFilters) {
        super.setHistoryItem(historyItem, productFilters);
        Connection connection = historyItem.getData();

        StringBuilder cdBuilder = new StringBuilder();

        if (timeView != null) {
            // The departure date is moved to noon of its day before it is turned into a friendly
            // date text.
            String timeText = StringUtils.getNiceDate(timeView.getContext(), DateTimeFormats.toCalendarAtNoon(connection.getDepartureDate()));
            ViewUtils.setTextAndVisibility(timeView, timeText);
            cdBuilder.append(timeText).append(" ");
        }
        if (fromTimeView != null) {
            String fromTimeText = StringUtils.getStopTime(getContext(), connection.getDepartureLocation().getDepartureTime(), true);
            ViewUtils.setTextAndVisibility(fromTimeView, fromTimeText);
            cdBuilder.append(fromTimeText).append(" ");
        }
        if (fromView != null) {
            String fromText = SmartLocationKt.asSmart(connection.getDepartureLocation().getLocation()).getTitle();
            ViewUtils.setTextAndVisibility(fromView, fromText);
            cdBuilder.append(fromText).append(" ");
        }
        if (toTimeView != null) {
            String toTimeText = StringUtils.getStopTime(getContext(), connection.getArrivalLocation().getArrivalTime(), true);
            ViewUtils.setTextAndVisibility(toTimeView, toTimeText);
            cdBuilder.append(toTimeText).append(" ");
        }
        if (toView != null) {
            String toText = SmartLocationKt.asSmart(connection.getArrivalLocation().getLocation()).getTitle();
            ViewUtils.setTextAndVisibility(toView, toText);
            cdBuilder.append(toText).append(" ");
        }

        // Duration and transfer count are always appended, even when no text view was found. For
        // example, with only the origin and destination views the description reads origin,
        // destination, the duration label and value, then the transfer label and count.
        cdBuilder.append(getContext().getString(R.string.haf_descr_connection_duration)).append(" ")
                .append(StringUtils.formatDurationSeconds(getContext(), connection.getDurationInSeconds(),
                        StringUtils.DurationFormatType.LONG))
                .append(" ")
                .append(getContext().getString(R.string.haf_descr_connection_number_transfer)).append(" ")
                .append(connection.getTransferCount());
        setContentDescription(cdBuilder.toString());
    }
}
