package de.rendavia.mticket;

import android.location.Location;

/**
 * A location the host app hands to the library, e.g. the start of a journey.
 */
public interface TICKeosMobileShopLocation {

    int getTMSType();

    String getTMSIdentifier();

    String getTMSName();

    String getTMSRegion();

    Location getTMSGeoLocation();
}
