/*
 * Copies the five values of any TICKeosMobileShopLocation into an immutable object that can travel
 * through a Parcel. writeToParcel and CREATOR must keep the same order: type, identifier, name and
 * region, then a presence int and the location only when it is present.
 */
package de.rendavia.mticket;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A location of the host app as the result of the library's stop picker.
 */
public class MobileShopLocationWrapper implements TICKeosMobileShopLocation, Parcelable {

    public static final Creator<MobileShopLocationWrapper> CREATOR = new Creator<MobileShopLocationWrapper>() {
        @Override
        public MobileShopLocationWrapper createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes; a flag of 1 means a Location follows, and
            // any other value leaves it null.
            return new MobileShopLocationWrapper(in.readInt(), in.readString(), in.readString(), in.readString(),
                    in.readInt() == 1 ? (Location) in.readParcelable(Location.class.getClassLoader()) : null);
        }

        @Override
        public MobileShopLocationWrapper[] newArray(int size) {
            return new MobileShopLocationWrapper[size];
        }
    };

    private final int type;
    private final String identifier;
    private final String name;
    private final String region;
    private final Location geoLocation;

    public MobileShopLocationWrapper(TICKeosMobileShopLocation location) {
        // Reads each getter once, so later changes to the source are not seen.
        this(location.getTMSType(), location.getTMSIdentifier(), location.getTMSName(), location.getTMSRegion(), location.getTMSGeoLocation());
    }

    private MobileShopLocationWrapper(int type, String identifier, String name, String region, Location geoLocation) {
        this.type = type;
        this.identifier = identifier;
        this.name = name;
        this.region = region;
        this.geoLocation = geoLocation;
    }

    @Override
    public int getTMSType() {
        return type;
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
        return region;
    }

    @Override
    public Location getTMSGeoLocation() {
        return geoLocation;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(region);
        // A marker int comes before the optional location so the reader knows whether to read one;
        // with no location the parcel ends with 0 after the region.
        dest.writeInt(geoLocation == null ? 0 : 1);
        if (geoLocation != null) {
            dest.writeParcelable(geoLocation, flags);
        }
    }
}
