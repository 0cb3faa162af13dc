/*
 * Holds one stop alert's settings and builds its notification texts. serialize flattens the
 * settings into a single '#=#'-joined string. arrivalText and departureText pick a localized
 * string resource by their flags and fill it with stop names, connection details and a time text
 * from timeAndPlatformText. resolveStopLocation picks the scheduled or real-time moment of a
 * section's stop event.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.utils.DateTimeFormatter;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.StringUtils;
import kotlinx.datetime.ConvertersKt;

/**
 * A StopAlert stores notification settings for an arrival / departure at a specific stop.
 */
public final class StopAlert {
    public String alertId;
    public String alertName;

    public String label;

    public DateTime location;
    public String channelId;

    public boolean notifyArrival;
    public int delayMinutes;
    public boolean notifyDelay;
    public int leadMinutes;
    public boolean silent;
    public boolean vibrate;
    public ReminderConfig.AlertType alertType;

    /**
     * Describes arriving at the arrival stop of section currentSection, with its time and delay,
     * plus the line, departure time, destination and a different-stop note of the next
     * JourneySection if one follows. noFollowingSections picks the last-arrival resource and
     * longText picks the long variants, which also add platforms. Seven format arguments are
     * passed in a fixed order, with delay last as an Integer.
     */
    @SuppressLint("StringFormatMatches")
    public static String arrivalText(Context c,
                                     boolean longText, boolean noFollowingSections, Connection connection,
                                     int currentSection,
                                     int delay) {

        Stop startDetails = connection.getSection(currentSection).getArrivalLocation();
        // The connection's departure date serves for every stop, including the next section's
        // departure.
        EventDate eventDate = new EventDate(ConvertersKt.toJavaLocalDate(connection.getDepartureDate()));

        String depTimeAndPlatform = StopAlert.timeAndPlatformText(c, eventDate, startDetails,
                false, longText);

        String stopName = startDetails.getLocation().getName();

        String followingLocation = "";
        String followingTime = "";
        String followingDirection = "";
        String followingLine = "";

        // get following journey section
        JourneySection nextSection = null;
        // Non-journey sections in between are skipped; only the first JourneySection after
        // currentSection is used.
        for (int i = currentSection + 1; i < connection.getSections().size(); i++) {
            ConSection section = connection.getSection(i);
            if (section instanceof JourneySection) {
                nextSection = (JourneySection) section;
                break;
            }
        }
        if (nextSection != null) {
            followingLine = nextSection.getName();
            followingTime = timeAndPlatformText(c,
                    eventDate, nextSection.getDepartureLocation(), true, longText);

            followingDirection = nextSection.getJourney().getDestination();

            String endStopName = nextSection.getDepartureLocation().getLocation().getName();
            // Names are compared exactly, so e.g. Main St against Main St. counts as different and
            // adds the different-stop note, which starts with a space.
            if (stopName.compareTo(endStopName) != 0) {
                followingLocation = " " + c.getResources().getString(R.string.haf_notification_different_stop, endStopName);
            }
        }

        int textId;
        if (noFollowingSections) {
            textId = longText ? R.string.haf_notification_last_arrival_long : R.string.haf_notification_last_arrival;
        } else {
            textId = longText ? R.string.haf_notification_arrival_long : R.string.haf_notification_arrival;
        }
        return c.getResources().getString(textId,
                stopName, depTimeAndPlatform, followingLine, followingLocation, followingTime, followingDirection, Integer.valueOf(delay));
    }

    /**
     * Joins twelve fields in this fixed order, which is the storage format, with '#=#' between
     * them. Booleans become 1 or 0, location uses yyyy-MM-dd'T'HH:mm:ss, and other null fields are
     * written as the text null. A null alertName throws IllegalArgumentException, and a null
     * location or alertType throws NullPointerException.
     */
    public final String serialize() {
        String name = this.alertName;
        if (name == null) {
            throw new IllegalArgumentException("name was null! StopNotificationManager cannot store alert without name!");
        } else {
            Object[] values = {
                    name,
                    this.alertId,
                    this.location.format("yyyy-MM-dd'T'HH:mm:ss"),
                    this.notifyArrival ? "1" : "0",
                    String.valueOf(this.delayMinutes),
                    this.notifyDelay ? "1" : "0",
                    String.valueOf(this.leadMinutes),
                    this.silent ? "1" : "0",
                    this.vibrate ? "1" : "0",
                    this.channelId,
                    this.alertType.toString(),
                    this.label
            };

            StringBuilder finalValue = new StringBuilder();
            // The separator goes before every value except the first, e.g. a, b and c become
            // a#=#b#=#c.
            for (Object value : values) {
                if (finalValue.length() > 0) {
                    finalValue.append("#=#");
                }
                finalValue.append(value);
            }
            return finalValue.toString();
        }
    }

    /**
     * Returns a String describing a departure.
     */
    @SuppressLint("StringFormatMatches")
    public static String departureText(Context c,
                                       boolean longText, boolean nextSection, Connection connection,
                                       int currentSection,
                                       int delay) {

        // Uses the departure stop of section currentSection with its departure time text. The
        // section name fills the first format argument and the connection's overall departure stop
        // name fills the fifth.
        ConSection section = connection.getSection(currentSection);

        Stop departureEndLocation = section.getDepartureLocation();

        String depTimeAndPlatform = StopAlert.timeAndPlatformText(c, new EventDate(ConvertersKt.toJavaLocalDate(connection.getDepartureDate())), departureEndLocation, true, longText);
        String directionName = section.getName();
        String departureStopName = departureEndLocation.getLocation().getName();
        String departureLocation = connection.getDepartureLocation().getLocation().getName();

        int textId;
        // With nextSection set, a WALK section uses the first-departure text in long form or the
        // plain departure text in short form, and any other type always uses the
        // first_departure_iv text. Otherwise the plain departure text is used in long or short
        // form.
        if (nextSection) {
            if (section.getType() == ConSectionType.WALK) {
                textId = longText ? R.string.haf_notification_first_departure_long : R.string.haf_notification_departure;
            } else {
                textId = R.string.haf_notification_first_departure_iv;
            }
        } else {
            textId = longText ? R.string.haf_notification_departure_long : R.string.haf_notification_departure;
        }
        return c.getResources().getString(textId,
                directionName, departureStopName, depTimeAndPlatform, Integer.valueOf(delay), departureLocation);
    }

    /**
     * Returns a String describing a time and (if available) platform.
     */
    public static String timeAndPlatformText(Context context,
                                             EventDate date, Stop details,
                                             boolean isDeparture, boolean longText) {
        // Time and platform follow the same isDeparture choice, so both describe one event.
        ConnectionTime time = isDeparture ? details.getDepartureTime() : details.getArrivalTime();
        Platform platform = isDeparture ? PlatformUtils.getDeparturePlatform(details) : PlatformUtils.getArrivalPlatform(details);
        String formattedTime = "";
        // Without a time, the result may be only a space and the delay text, or empty.
        if (time != null) {
            formattedTime = formattedTime + DateTimeFormatter.getTimeString(time.getTime(), context);
        }
        String delay = new RealtimeFormatter(context).getDelayAsString(
                details, date, isDeparture);
        if (!delay.isEmpty()) {
            formattedTime = formattedTime + " " + delay;
        }
        String formattedPlatform = formattedTime;
        // The platform is appended only for long text and only when formatPlatform returns
        // non-null: the time text, then a comma and space, then the platform.
        if (longText) {
            String platformString = StringUtils.formatPlatform(context, platform, de.talnolor.common.R.string.haf_descr_platform);
            if (platformString != null) {
                formattedPlatform = formattedTime + ", " + platformString;
            }
        }
        return formattedPlatform;
    }

    /**
     * Returns the time of the stop event, preferring the real-time value when requested and available.
     */
    public static DateTime resolveStopLocation(Connection c,
                                               ConSection s, boolean isDeparture, boolean favorsRealTime) {
        // Both branches use the connection's departure date as the date for the event, including
        // for arrival times.
        DateTime eventTime;
        if (isDeparture) {
            Stop details = s.getDepartureLocation();
            // The real-time value wins only when it is present and favorsRealTime is true;
            // otherwise the scheduled time is used even if a real-time one exists.
            if (details.getRtDepartureTime() != null && favorsRealTime) {
                eventTime = DateTimeFormats.toCalendarInZone(c.getDepartureDate(), details.getRtDepartureTime());
            } else {
                eventTime = DateTimeFormats.toCalendarInZone(c.getDepartureDate(), details.getDepartureTime());
            }
        } else {
            Stop details = s.getArrivalLocation();
            if (details.getRtArrivalTime() != null && favorsRealTime) {
                eventTime = DateTimeFormats.toCalendarInZone(c.getDepartureDate(), details.getRtArrivalTime());
            } else {
                eventTime = DateTimeFormats.toCalendarInZone(c.getDepartureDate(), details.getArrivalTime());
            }
        }
        return eventTime;
    }
}
