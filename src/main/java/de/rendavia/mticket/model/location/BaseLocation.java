/*
 * Describes a location by type, identifier, name, region and coordinates, with a display code
 * derived from the identifier and a pipe-joined form for query parameters. code has no setter:
 * only refresh writes it, so callers must call refresh after changing the identifier or the code
 * stays stale. The object parcels itself as one Gson JSON string.
 */
package de.rendavia.mticket.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

/**
 * A stop, address or point the product of a purchase starts at, goes via or ends at.
 */
public class BaseLocation implements Parcelable {

    private int type;
    private String identifier;
    private String name;
    private String region;
    private String code;
    private float latitude;
    private float longitude;

    public static final Creator<BaseLocation> CREATOR = new JsonParcelCreator<>(BaseLocation.class);

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCode() {
        return code;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    /**
     * The code shown with the name is the identifier without the type prefix, e.g. "8000105".
     */
    public void refresh() {
        // A null identifier clears the code rather than leaving an old one in place.
        if (identifier == null) {
            code = null;
        } else {
            // Uses the last colon, so "a:b:c" gives the code "c"; with no colon lastIndexOf
            // returns -1 and the whole identifier is the code.
            int colon = identifier.lastIndexOf(':');
            code = colon >= 0 ? identifier.substring(colon + 1) : identifier;
        }
    }

    /**
     * type|identifier|name, the form the backend takes locations in URLs.
     */
    public String toQueryParameter() {
        // Null parts become empty, e.g. type 2, a null identifier and the name "Main" give
        // "2||Main".
        return type + "|" + (identifier == null ? "" : identifier) + "|" + (name == null ? "" : name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
