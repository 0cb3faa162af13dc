/*
 * Turns the intent returned by the station finder into a ticket shop location of the stop type.
 * The constructor reads the id, name and coordinates from the intent's extras once, and the
 * getters return those fixed values.
 */
package de.talnolor.ticketing.tickeos;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import de.rendavia.mticket.TICKeosMobileShopLocation;

/**
 * The stop the app's station finder returned (station.name, station.id, station.geo.x/y in
 * micro degrees), as a location for the ticket shop.
 */
public class StationSelectionCallback implements TICKeosMobileShopLocation {

    /**
     * The type of a location that is a stop.
     */
    public static final int TYPE_STATION = 1;

    private final String identifier;
    private final String name;
    private final Location geoLocation;

    public StationSelectionCallback(Activity activity, Intent data) {
        // The id may be an extra of any type and is turned into text. A missing intent, bundle or
        // id gives null.
        this.identifier = data == null || data.getExtras() == null || data.getExtras().get("station.id") == null ? null : String.valueOf(data.getExtras().get("station.id"));
        this.name = data == null ? null : data.getStringExtra("station.name");
        Bundle extras = data == null ? null : data.getExtras();
        // A location is made only when both coordinates are numbers; otherwise the shop gets none.
        if (extras != null && extras.get("station.geo.x") instanceof Number && extras.get("station.geo.y") instanceof Number) {
            geoLocation = new Location("station");
            geoLocation.setLongitude(degrees((Number) extras.get("station.geo.x")));
            geoLocation.setLatitude(degrees((Number) extras.get("station.geo.y")));
        } else {
            geoLocation = null;
        }
    }

    private static double degrees(Number value) {
        // Integer and Long values are divided by one million (52520000 gives 52.52); other
        // numbers, such as a double, are taken as degrees already.
        return value instanceof Integer || value instanceof Long ? value.longValue() / 1_000_000d : value.doubleValue();
    }

    @Override
    public int getTMSType() {
        return TYPE_STATION;
    }

    @Override
    public String getTMSIdentifier() {
        return identifier;
    }

    @Override
    public String getTMSName() {
        return name;
    }

    @Override
    public String getTMSRegion() {
        return null;
    }

    @Override
    public Location getTMSGeoLocation() {
        return geoLocation;
    }
}
