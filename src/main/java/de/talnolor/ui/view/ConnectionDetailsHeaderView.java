/*
 * Supplies the texts and icon for the header of one connection's details; each overridden getter
 * reads the request, the connection and the departure and arrival stops held in fields. setData
 * fills those fields and then posts a HeaderUpdateRunnable for this view, so the getters are meant
 * to be read after setData; before it the fields are null. No details click listener is offered.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.utils.DateTimeFormatter;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.TariffUtils;

import talnolor.AppSettings;
import talnolor.Connection;
import talnolor.ConnectionRequest2;
import talnolor.ContextCompatHelper;
import talnolor.DateTime;
import talnolor.DateTimeFormats;
import talnolor.HeaderUpdateRunnable;
import talnolor.Stop;

public class ConnectionDetailsHeaderView extends ConnectionHeaderView {

    public ConnectionRequest2 request;
    public Connection connection;

    public Stop departureStop;
    public Stop arrivalStop;

    public ConnectionDetailsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final String getArrivalDescription() {
        return getContext().getString(R.string.haf_descr_conn_arrival_time_station_block, getArrivalTime(),
                getArrivalStation());
    }

    @Override
    public final String getArrivalTime() {
        // Without an arrival time the time is an empty string, and the description block still
        // gets the station name.
        if (arrivalStop.arrivalTime == null) {
            return "";
        }
        return DateTimeFormatter.getTimeString(arrivalStop.arrivalTime.time, getContext());
    }

    @Override
    public final String getArrivalStation() {
        return arrivalStop.location.name;
    }

    @Override
    public final String getStartDate() {
        // The departure date is passed through DateTimeFormats.toCalendarAtNoon before it is
        // formatted as a date text.
        DateTime fixedConnectionTime = DateTimeFormats.toCalendarAtNoon(connection.departureDate);
        return StringUtils.getNiceDate(getContext(), fixedConnectionTime);
    }

    @Override
    public final String getStartDescription() {
        return getContext().getString(R.string.haf_descr_conn_start_time_station_block, getStartTime(),
                departureStop.location.name);
    }

    @Override
    public final String getStartTime() {
        if (departureStop.departureTime == null) {
            return "";
        }
        return DateTimeFormatter.getTimeString(departureStop.departureTime.time, getContext());
    }

    @Override
    public final String getDepartureDescription() {
        return StringUtils.getDepartureText(request.start, departureStop.location);
    }

    @Override
    public final String getDurationDescription() {
        return getContext().getString(R.string.haf_duration_descr,
                StringUtils.formatDurationSeconds(getContext(), connection.durationInSeconds));
    }

    @Override
    public final View.OnClickListener getDetailsClickListener() {
        // no more details
        return null;
    }

    @Override
    public final String getPriceText() {
        return TariffUtils.getShortPriceText(getContext(), connection.tariff);
    }

    @Override
    public final Drawable getFavoriteIcon() {
        return ContextCompatHelper.DrawableLoader.getDrawable(getContext(), R.drawable.haf_ic_fav);
    }

    @Override
    public final String getChangesDescription() {
        // The transfer count goes into the haf_changes_descr format as a string argument.
        return getContext().getString(R.string.haf_changes_descr, String.valueOf(connection.transferCount));
    }

    public void setData(ConnectionRequest2 request, Connection connection) {
        this.request = request;
        this.connection = connection;

        // By default the stops are the connection's overall departure and arrival.
        departureStop = connection.getDepartureLocation();
        arrivalStop = connection.getArrivalLocation();

        // limit start and destination to the first and last journey sections
        if (AppSettings.config.getBoolean("SHOW_ONLY_STATIONS_IN_CONNDETAILS_HEADER", false)) {
            // The outer loop finds the first journey section and takes its departure. The inner
            // loop then scans from the end for the last journey section and leaves both loops.
            // That scan always reaches at least the first journey section, so both stops are set
            // together. Example: walk, train, bus, walk yields the train's departure and the bus's
            // arrival. With no journey section both defaults stay.
            top:
            for (int i = 0; i < connection.sections.size(); i++) {
                if (connection.getSection(i).isJourney()) {
                    departureStop = connection.getSection(i).getDepartureLocation();
                    for (i = connection.sections.size() - 1; i >= 0; i--) {
                        if (connection.getSection(i).isJourney()) {
                            arrivalStop = connection.getSection(i).getArrivalLocation();
                            break top;
                        }
                    }
                }
            }
        }

        // post queues the runnable on the view's message queue, so the header update runs after
        // setData returns.
        post(new HeaderUpdateRunnable(this));
    }

}
