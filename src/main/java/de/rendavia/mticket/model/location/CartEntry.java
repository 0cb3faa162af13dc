/*
 * Stores a chosen location with its names, region and coordinates, plus a timestamp and a backend
 * key that only their setters change. Parceling writes the whole object as one Gson JSON string,
 * with CREATOR built from JsonParcelCreator.
 */
package de.rendavia.mticket.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

/**
 * A location chosen for a purchase, kept to be offered again (newest first).
 */
public class CartEntry implements Parcelable {

    private String id;
    private int type;
    private String name;
    private String region;
    private String completeName;
    /**
     * Doubles here, unlike the float coordinates of BaseLocation, so moving a value from here to
     * there narrows it.
     */
    private double latitude;
    private double longitude;
    private long timestamp;
    private String backend;

    public static final Creator<CartEntry> CREATOR = new JsonParcelCreator<>(CartEntry.class);

    /**
     * Leaves every field at its Java default: null strings, 0 for type, coordinates and timestamp.
     */
    public CartEntry() {
    }

    /**
     * Sets every field except timestamp and backend, which stay 0 and null until their setters are
     * called.
     */
    public CartEntry(String id, int type, String name, String region, String completeName, double latitude, double longitude) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.region = region;
        this.completeName = completeName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public String getCompleteName() {
        return completeName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getBackend() {
        return backend;
    }

    public void setBackend(String backend) {
        this.backend = backend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Timestamp and backend are written into the one JSON string with the rest.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
