/*
 * Exposes an Android Location through the GeoPositioning interface, reading each value from the
 * wrapped object on every call.
 */
package de.talnolor.positioning;

import android.location.Location;

import talnolor.GeoPoint;
import talnolor.Timestamp;

import java.time.Instant;

/**
 * Android location positioning implementation WRAPPING a android location object
 *
 */
public final class LocationPositioning extends GeoPositioning {

    public final Location location;

    public LocationPositioning(Location location) {
        this.location = location;
    }

    @Override
    public int getBearing() {
        // Without a bearing the result is -1; otherwise degrees are truncated, e.g. 271.8 gives
        // 271.
        return location.hasBearing() ? (int) location.getBearing() : -1;
    }

    @Override
    public float getSpeed() {
        return location.getSpeed();
    }

    @Override
    public GeoPoint getPoint() {
        // A new GeoPoint is built on each call from the latitude and longitude.
        return new GeoPoint(location.getLatitude(), location.getLongitude());
    }

    @Override
    public Timestamp getTimestamp() {
        // The location time in epoch milliseconds becomes a Timestamp.
        return new Timestamp(Instant.ofEpochMilli(location.getTime()));
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public AccuracyType getAccuracyType() {
        // The type reports whether the Location has an accuracy; getAccuracy returns the truncated
        // radius in either case, e.g. 12.9 m gives 12.
        return location.hasAccuracy() ? AccuracyType.METERS : AccuracyType.UNKNOWN;
    }

    @Override
    public int getAccuracy() {
        return (int) location.getAccuracy();
    }

    @Override
    public AltitudeType getAltitudeType() {
        // Altitude is typed METERS_NN only when the Location has one; getAltitude truncates, so
        // 34.7 m gives 34.
        return location.hasAltitude() ? AltitudeType.METERS_NN : AltitudeType.UNKNOWN;
    }

    @Override
    public int getAltitude() {
        return (int) location.getAltitude();
    }

    @Override
    public String getProvider() {
        return location.getProvider();
    }
}
