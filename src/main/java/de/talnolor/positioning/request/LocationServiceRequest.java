/*
 * Carries the settings of one location search together with the callback that receives its
 * results. Searches read the interval and timeout, and matches decides whether a position is
 * acceptable by checking its age against maxAge and then every added constraint. The setters and
 * addConstraint return the request so calls can be chained.
 */
package de.talnolor.positioning.request;

import androidx.annotation.NonNull;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback;

import java.util.ArrayList;
import java.util.List;

public class LocationServiceRequest {

    public long timeout = 0;
    /**
     * Read by searches as the update interval; 0 or less asks for no repeated updates.
     */
    public int interval = 0;
    /** The oldest position the request takes, in milliseconds; 0 takes a position of any age. */
    public long maxAge = 0;
    @NonNull
    public LocationCallback listener;
    /**
     * An empty list imposes no constraint; entries are checked in insertion order.
     */
    public List<Constraint> constraints = new ArrayList<>();

    public LocationServiceRequest(@NonNull LocationCallback listener) {
        this.listener = listener;
    }

    public LocationServiceRequest addConstraint(Constraint constraint) {
        constraints.add(constraint);
        return this;
    }

    @NonNull
    public LocationCallback getCallback() {
        return listener;
    }

    public int getInterval() {
        return interval;
    }

    public long getTimeout() {
        return timeout;
    }

    public final boolean matches(GeoPositioning geoPositioning) {
        // Age is checked only when maxAge is positive and a timestamp exists; with maxAge 60000, a
        // position 90000 ms old is rejected.
        if (maxAge > 0 && geoPositioning.getTimestamp() != null
                && System.currentTimeMillis() - geoPositioning.getTimestamp().toEpochMillis() > maxAge) {
            return false;
        }
        // Every constraint must accept the position; the first refusal ends the check.
        for (Constraint constraint : constraints) {
            if (!constraint.matches(geoPositioning)) {
                return false;
            }
        }
        return true;
    }

    public void setCallback(@NonNull LocationCallback listener) {
        this.listener = listener;
    }

    public LocationServiceRequest setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public LocationServiceRequest setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public interface Constraint {
        boolean matches(GeoPositioning gp);
    }

}
