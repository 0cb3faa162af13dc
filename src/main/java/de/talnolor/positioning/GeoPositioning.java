/*
 * Abstract position fix: subclasses supply the Location, provider, timestamp and point, while
 * bearing, speed, altitude, accuracy, indoor flag and the two type enums fall back to fixed
 * defaults unless overridden. Coordinates come from the point as integer millionths of a degree,
 * and two helpers compare fixes by accuracy and by age.
 */
package de.talnolor.positioning;

import android.location.Location;

import talnolor.GeoPoint;
import talnolor.Timestamp;

public abstract class GeoPositioning {

    public abstract Location getLocation();

    public abstract String getProvider();

    public abstract Timestamp getTimestamp();

    public abstract GeoPoint getPoint();

    public int getBearing() {
        return -1;
    }

    public float getSpeed() {
        return 0.0F;
    }

    public int getAltitude() {
        return 0;
    }

    public int getAccuracy() {
        return 0;
    }

    public AccuracyType getAccuracyType() {
        return AccuracyType.UNKNOWN;
    }

    public int getLatitude() {
        return getPoint().getLatitudeE6();
    }

    /**
     * Divides the microdegree value by one million, e.g. 52520008 becomes 52.520008; toString
     * prints the same scaled values.
     */
    public double getLatitudeDouble() {
        return getLatitude() / 1.0E6;
    }

    public int getLongitude() {
        return getPoint().getLongitudeE6();
    }

    public double getLongitudeDouble() {
        return getLongitude() / 1.0E6;
    }

    public boolean isIndoor() {
        return false;
    }

    public AltitudeType getAltitudeType() {
        return AltitudeType.UNKNOWN;
    }

    public boolean isMoreAccurateThan(GeoPositioning other) {
        // Fixes with different accuracy types are never compared, and UNKNOWN never wins. Ties
        // count as more accurate: for METERS 10 against 25 gives true and 25 against 10 false,
        // while BINARY compares the other way, so 3 against 1 gives true.
        if (getAccuracyType() != other.getAccuracyType()) {
            return false;
        }
        switch (getAccuracyType()) {
            case UNKNOWN:
                return false;

            case BINARY:
                return getAccuracy() >= other.getAccuracy();

            case METERS:
                return getAccuracy() <= other.getAccuracy();
        }

        return false;
    }

    public boolean isNewerThan(GeoPositioning otherPositioning, int secondsDifference) {
        Timestamp thisTimestamp = getTimestamp();
        Timestamp otherTimestamp = otherPositioning.getTimestamp();
        // True only if both timestamps exist and this fix is later than the other by more than the
        // margin. Example: other at 1000 ms with secondsDifference 5 needs this fix past 6000 ms;
        // exactly 6000 gives false.
        return thisTimestamp != null && otherTimestamp != null && thisTimestamp.toEpochMillis() > otherTimestamp.toEpochMillis() + secondsDifference * 1000;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": <Lat , Lon: " + getLatitude() / 1.0E6 + ", " + getLongitude() / 1.0E6 + "> " +
                "<Bearing: " + getBearing() + ">";
    }

    public enum AccuracyType {
        UNKNOWN,
        METERS, // more meters means less accurate
        BINARY // a higher value means more accurate
    }

    public enum AltitudeType {
        UNKNOWN,
        METERS_NN,
        CM_RELATIVE
    }
}
