/*
 * Adapts an Android Location to the GeoPositioning interface, reading every value from the wrapped
 * object at call time. Float accuracy and altitude are truncated to ints, missing accuracy,
 * altitude or bearing is reported as UNKNOWN or -1, and the point and timestamp are built as new
 * objects on each call.
 */
package de.talnolor.positioning;

import android.location.Location;

import talnolor.GeoPoint;

import haf.TimeOfDay;

/**
 * Adapter from an Android {@link Location} to {@link GeoPositioning}
 */
public class AndroidGeoPositioning extends GeoPositioning {

    public final Location location;

    public AndroidGeoPositioning(Location location) {
        this.location = location;
    }

    @Override
    public int getAccuracy() {
        // Truncates toward zero, so 7.9 m becomes 7; the value only means something when
        // getAccuracyType returns METERS.
        return (int) location.getAccuracy();
    }

    @Override
    public GeoPositioning.AccuracyType getAccuracyType() {
        return (location.hasAccuracy()) ? AccuracyType.METERS : AccuracyType.UNKNOWN;
    }

    @Override
    public int getAltitude() {
        return (int) location.getAltitude();
    }

    @Override
    public GeoPositioning.AltitudeType getAltitudeType() {
        return (location.hasAltitude()) ? AltitudeType.METERS_NN : AltitudeType.UNKNOWN;
    }

    @Override
    public int getBearing() {
        // Returns -1 without a bearing; otherwise the float is truncated, so 359.6 becomes 359.
        return (!location.hasBearing()) ? -1 : (int) location.getBearing();
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public GeoPoint getPoint() {
        return new GeoPoint(location.getLatitude(), location.getLongitude());
    }

    @Override
    public String getProvider() {
        return location.getProvider();
    }

    @Override
    public float getSpeed() {
        return location.getSpeed();
    }

    @Override
    public TimeOfDay getTimestamp() {
        // Copies the location's epoch milliseconds into a fresh TimeOfDay on every call, so
        // changing the result does not touch the location.
        TimeOfDay tm = new TimeOfDay();
        tm.time.millis = location.getTime();
        return tm;
    }

}
