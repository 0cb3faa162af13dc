/*
 * Describes one file by identifier, hash, sha1, MIME type, size and URL, and parcels itself as one
 * JSON string from the shared Gson. Equality and hash use only identifier and hash, so two records
 * of the same file with the same hash match even when their URL or size differ.
 */
package de.rendavia.mticket.model.resource;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

import java.util.Objects;

/**
 * A file of the backend the app keeps, e.g. a picture.
 */
public class Resource implements Parcelable {

    public static final Creator<Resource> CREATOR = new JsonParcelCreator<>(Resource.class);

    private String identifier;
    private String hash;
    /**
     * The five-argument constructor never sets sha1, so on that path it stays null.
     */
    private String sha1;
    private String mimetype;
    private long size;
    private String url;


    /**
     * Leaves every field null or zero.
     */
    public Resource() {
    }

    public Resource(String identifier, String hash, String mimetype, long size, String url) {
        this.identifier = identifier;
        this.hash = hash;
        this.mimetype = mimetype;
        this.size = size;
        this.url = url;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getHash() {
        return hash;
    }

    public String getSha1() {
        return sha1;
    }

    public String getMimetype() {
        return mimetype;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        // A changed hash makes a different resource; e.g. identifier "logo" with hash a against
        // hash b is unequal, while the same pair with different URLs is equal.
        return o instanceof Resource && Objects.equals(identifier, ((Resource) o).identifier) && Objects.equals(hash, ((Resource) o).hash);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier, hash);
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
