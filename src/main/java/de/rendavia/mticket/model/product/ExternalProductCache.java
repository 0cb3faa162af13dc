/*
 * Pairs a relation-service product with a guid and the time the entry was made, and carries them
 * through parcels as one Gson JSON string.
 */
package de.rendavia.mticket.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

import java.util.Date;

/**
 * A product of a relation service kept over a restart of the product screen.
 */
public class ExternalProductCache implements Parcelable {

    private String guid;
    private Date timestamp;
    private ExternalProductData data;

    public static final Creator<ExternalProductCache> CREATOR = new JsonParcelCreator<>(ExternalProductCache.class);

    public ExternalProductCache(String guid, ExternalProductData data) {
        this.guid = guid;
        this.data = data;
        // The timestamp is taken at construction, so it records when this entry was created, not
        // when the backend produced the data. Parcelling keeps it because it is part of the JSON.
        this.timestamp = new Date();
    }

    public String getGuid() {
        return guid;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public ExternalProductData getData() {
        return data;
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
