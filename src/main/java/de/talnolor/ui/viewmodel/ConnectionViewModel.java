/*
 * Presents one Connection as a list row. The constructor picks the departure stop and the arrival
 * stop once. The getters then pass those stops, with the cancellation state, to
 * ConnectionTextFormatter for times, real-time text and the departure stop name. Real-time fields
 * are shown only when the planned and real-time offsets are both present. A click passes the
 * connection to an optional listener.
 */
package de.talnolor.ui.viewmodel;

import android.support.annotation.NonNull;
import android.text.Spannable;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionSection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.JourneyStopInfo;
import de.talnolor.data.TransportSection;
import de.talnolor.formatting.ConnectionTextFormatter;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class ConnectionViewModel {

    private final ConnectionTextFormatter formatter;
    private final Connection connection;
    private final JourneyStopInfo departureStop;
    private final JourneyStopInfo arrivalStop;

    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored until then.
     */
    private ItemClickListener itemClickListener;

    public ConnectionViewModel(@NonNull ConnectionTextFormatter formatter, @NonNull Connection connection) {
        this.connection = connection;
        this.formatter = formatter;
        // Both stops are resolved after connection is assigned because the finders read it, and
        // they stay fixed for the life of the object.
        departureStop = findDepartureStop();
        arrivalStop = findArrivalStop();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public Connection getConnection() {
        return connection;
    }

    public Spannable getDepartureTime() {
        return formatter.formatTime(departureStop, true, isCancelled());
    }

    /**
     * Uses the stop of the first TransportSection and skips any earlier sections of other types.
     * For example, if a non-transport section is followed by a transport one, the second section's
     * stop is chosen. The method falls back to the connection's own departure stop only when no
     * section is a TransportSection.
     */
    private JourneyStopInfo findDepartureStop() {
        for (int i = 0; i < connection.getSectionCount(); i++) {
            ConnectionSection sec = connection.getSection(i);
            if (sec instanceof TransportSection) {
                return sec.getStopInfo();
            }
        }
        return connection.getDepartureStop();
    }

    public Spannable getArrivalTime() {
        return formatter.formatTime(arrivalStop, false, isCancelled());
    }

    private JourneyStopInfo findArrivalStop() {
        return connection.getArrivalStop();
    }

    public Spannable getDepartureRtText() {
        return formatter.formatRealtime(departureStop, true, isCancelled(), true);
    }

    /**
     * Arrival real-time text never gets the cancelled form, because the cancel flag is passed as
     * false whatever the problem state. Its last argument also differs from the departure call.
     */
    public Spannable getArrivalRtText() {
        return formatter.formatRealtime(arrivalStop, false, false, false);
    }

    private boolean isCancelled() {
        return connection.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL;
    }

    public boolean isDepartureRtVisible() {
        // A cancelled connection always shows the departure real-time field, even without
        // real-time data, and getDepartureRtText passes the cancel state into that text.
        return isCancelled() || hasRealtime(departureStop, true);
    }

    public boolean isArrivalRtVisible() {
        return hasRealtime(arrivalStop, false);
    }

    /**
     * Offsets below zero count as absent. The result is true only when both the planned and the
     * real-time offset are zero or more, so planned 10 with real-time -1 gives false.
     */
    private boolean hasRealtime(JourneyStopInfo stop, boolean isDeparture) {
        int planned = isDeparture ? stop.getDepartureOffset() : stop.getArrivalOffset();
        int realtime = isDeparture ? stop.getDepartureRealtimeOffset() : stop.getArrivalRealtimeOffset();
        return planned >= 0 && realtime >= 0;
    }

    public Spannable getFromDepartureStopText() {
        return formatter.formatStopName(departureStop, isCancelled());
    }

    public void onItemClick() {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(connection);
        }
    }
}
