/*
 * Builds three kinds of push subscription: interval, single connection and journey. Each is set
 * active and gets the same kinds of defaults: the user's channel, a lead time and an initial delay
 * from integer resources, and monitor flags from a string resource for its kind. The interval and
 * connection subscriptions copy a request into a builder, turn on its push flag and set its date
 * to the connection's departure; they differ in the interval they put on the request. Those two
 * factories return null when no request is available.
 */
package talnolor;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.notification.registration.PushRegistrationHandler;

import java.util.ArrayList;
import java.util.Objects;

public final class PushAboFactory
{
    public static IntervalPushAbo createIntervalAbo(final Context context, final Connection connection, final ConnectionRequest2 request, final String label) {
        if (request == null) {
            // No request means no subscription.
            return null;
        }
        final ConnectionRequest2.Builder builder = new ConnectionRequest2.Builder(request);
        // The date becomes the connection's departure date, shifted by the departure location's
        // departure time.
        builder.setDate(DateTimeConversions.shift(connection.getDepartureDate(), connection.getDepartureLocation().getDepartureTime()));
        // A null label keeps the label copied from the request.
        if (label != null) {
            builder.label = label;
        }
        return createIntervalAbo(context, builder, connection.getReconstructionKey());
    }

    /**
     * A new interval subscription of the request the builder holds (from its date, over the
     * default interval), with the defaults of the one above; the push centre's setup screen makes
     * one between two places.
     */
    public static IntervalPushAbo createIntervalAbo(final Context context, final ConnectionRequest2.Builder builder, final String reconstructionKey) {
        builder.setPushRequest(true);
        // Read from the app properties, falling back to 60 minutes when the key is not set.
        builder.intervalMinutes = AppSettings.current.properties.getInt("PUSH_DEFAULT_INTERVALL_MINUTES", 60);
        final IntervalPushAbo abo = new IntervalPushAbo(builder.build(), reconstructionKey);
        abo.setStatus(PushAbo.Status.ACTIVE);
        abo.setSubscribedChannelIds(defaultSubscribedChannelIds(context));
        abo.setNotifyLeadTime(context.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        abo.setNotifyInitialDelay(context.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        // The first five of the seven weekday entries are on and the last two off.
        abo.setSelectedWeekdays(new boolean[] { true, true, true, true, true, false, false });
        abo.addMonitorFlags(context.getResources().getString(R.string.haf_push_monitorflags_flags_interval_default));
        return abo;
    }
    
    public static ConnectionPushAbo createConnectionAbo(final Context context, final Connection connection, final ConnectionRequest2 request) {
        ConnectionRequest2 historyRequest = request;
        if (request == null) {
            // With no request given, the connection history is searched first and the active
            // connection repository second.
            HistoryItem<Connection> item = History.getConnectionHistory().getItem(connection);
            if (item == null) {
                item = History.getActiveConnectionRepository().getItem(connection);
            }
            // Only a ConnectionHistoryItem carries a request; any other item, or none, leads to a
            // null return.
            if (item instanceof ConnectionHistoryItem) {
                historyRequest = ((ConnectionHistoryItem)item).getRequest();
            }
            else {
                historyRequest = null;
            }
        }
        if (historyRequest == null) {
            return null;
        }
        final ConnectionRequest2.Builder builder = new ConnectionRequest2.Builder(historyRequest);
        builder.setPushRequest(true);
        builder.setDate(DateTimeConversions.shift(connection.getDepartureDate(), connection.getDepartureLocation().getDepartureTime()));
        // Zero interval, unlike the interval subscription, which takes its interval from the
        // settings.
        builder.intervalMinutes = 0;
        final ConnectionPushAbo abo = new ConnectionPushAbo(connection, builder.build(), connection.getReconstructionKey());
        abo.setStatus(PushAbo.Status.ACTIVE);
        abo.setSubscribedChannelIds(defaultSubscribedChannelIds(context));
        abo.setNotifyLeadTime(context.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        abo.setNotifyInitialDelay(context.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        abo.addMonitorFlags(context.getResources().getString(R.string.haf_push_monitorflags_flags_connection_default));
        return abo;
    }

    /**
     * departureIndex and arrivalIndex are indexes into journey.stops for departure and arrival. NullPointerException is
     * thrown if the stops or their departure date are missing.
     */
    public static JourneyPushAbo createJourneyAbo(final Context context, final Journey journey, final int departureIndex, final int arrivalIndex) {
        final StopSequence stops = journey.getStops();
        Objects.requireNonNull(stops);
        final Stop departureStop = stops.get(departureIndex);
        final Stop arrivalStop = stops.get(arrivalIndex);
        final kotlinx.datetime.LocalDate departureDate = stops.getDepartureDate();
        Objects.requireNonNull(departureDate);
        // Departure and arrival are both placed on the stop sequence's single departure date.
        final DateTime calendarInZone = DateTimeFormats.toCalendarInZone(departureDate, departureStop.getDepartureTime());
        final JourneyPushAbo journeyPushAbo = new JourneyPushAbo(journey);
        journeyPushAbo.setJourneyDepartureLocation(departureStop.getLocation());
        journeyPushAbo.setJourneyDepartureTime(calendarInZone);
        final ConnectionTime arrivalTime = arrivalStop.getArrivalTime();
        if (arrivalTime != null) {
            journeyPushAbo.setJourneyArrivalTime(DateTimeFormats.toCalendarInZone(departureDate, arrivalTime));
        }
        else {
            // When the arrival stop has no arrival time, its departure time is used instead, still
            // on the departure date.
            journeyPushAbo.setJourneyArrivalTime(DateTimeFormats.toCalendarInZone(departureDate, arrivalStop.getDepartureTime()));
        }
        journeyPushAbo.setJourneyArrivalLocation(arrivalStop.getLocation());
        journeyPushAbo.setStatus(PushAbo.Status.ACTIVE);
        journeyPushAbo.setSubscribedChannelIds(defaultSubscribedChannelIds(context));
        journeyPushAbo.setNotifyLeadTime(context.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        journeyPushAbo.setNotifyInitialDelay(context.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        journeyPushAbo.addMonitorFlags(context.getResources().getString(R.string.haf_push_monitorflags_flags_journey_default));
        return journeyPushAbo;
    }

    /**
     * Returns a new mutable list with at most one id, the current user's channel, or an empty list
     * when no channel is stored for that user.
     */
    public static ArrayList defaultSubscribedChannelIds(final Context context) {
        final ArrayList<String> list = new ArrayList<String>();
        final Channel channelForUser = ChannelStorage.getChannelForUser(PushRegistrationHandler.getInstance().getUserId(context));
        if (channelForUser != null) {
            list.add(channelForUser.getId());
        }
        return list;
    }
}
