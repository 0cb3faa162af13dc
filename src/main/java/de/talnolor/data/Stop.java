package de.talnolor.data;

import haf.Attribute;
import haf.Message;
import haf.Messageable;

public interface Stop extends Messageable {

    /**
     * Scheduled arrival time; getRtArrivalTime gives the current one.
     */
    int getArrivalTime();

    int getDepartureTime();

    Platform getArrivalPlatform();

    Platform getDeparturePlatform();

    Location getLocation();

    /**
     * Time zone offsets are kept apart for arrival and departure, so each time can be shown in its
     * own zone.
     */
    int getArrivalTimeZoneOffset();

    int getDepartureTimeZoneOffset();

    /**
     * Attributes of this stop, each with an optional restriction.
     */
    JourneyPropertyList<Attribute> getAttributes();

    /** True, if there is an approximated arrival delay. */
    boolean hasArrivalApproxDelay();

    /** True, if there is an approximated departure delay. */
    boolean hasDepartureApproxDelay();

    /** The current time of the arrival. */
    int getRtArrivalTime();

    /** The current time of the departure. */
    int getRtDepartureTime();

    /** Color of the arrival delay. */
    int getArrivalDelayColor();

    /** Color of the departure delay. */
    int getDepartureDelayColor();

    /** True, if the node is an additional stop. */
    boolean isAdditionalStop();

    /** True, if the arrival platform has been changed. */
    boolean hasArrivalPlatformChange();

    /** True, if the departure platform has been changed. */
    boolean hasDeparturePlatformChange();

    /**
     * Indoor locations used as the target and the start of indoor routing at this stop.
     */
    Location getIndoorTarget();

    Location getIndoorStart();

    boolean isDepartureCanceled();

    boolean isArrivalCanceled();

    /**
     * True if the arrival time should not be shown.
     */
    boolean isArrivalHideTime();

    boolean isDepartureHideTime();

    /**
     * Messages are read by index in the range 0 to getMessageCount() - 1.
     */
    @Override
    Message getMessage(int index);

    @Override
    int getMessageCount();
}
