package de.talnolor.home.view;

import de.talnolor.positioning.LocationPositioning;

/**
 * A home module that follows the device position the home screen hands on.
 */
public interface LocationListener2 {

    enum LocationStatus { FOUND, DISABLED, NOT_FOUND }

    void onLocationUpdate(LocationPositioning positioning, LocationStatus locationStatus, boolean stoppedByLowBattery);
}
