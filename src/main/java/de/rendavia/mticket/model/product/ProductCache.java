/*
 * Holds a product wrapper under a guid together with the moment this holder was built. It parcels
 * itself as one JSON string made by the shared Gson. Nothing changes after construction, and the
 * getters hand out the stored references as they are.
 */
package de.rendavia.mticket.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

import java.util.Date;

/**
 * A product of another shop kept over a restart of its screen, with the time it was loaded.
 */
public class ProductCache implements Parcelable {

    private String guid;
    private Date date;
    private ProductWrapper productWrapper;

    public static final Creator<ProductCache> CREATOR = new JsonParcelCreator<>(ProductCache.class);

    public ProductCache(String guid, ProductWrapper productWrapper) {
        this.guid = guid;
        this.productWrapper = productWrapper;
        // The time is taken in the constructor, so an age check on getDate measures from when this
        // holder was made.
        this.date = new Date();
    }

    public String getGuid() {
        return guid;
    }

    public Date getDate() {
        return date;
    }

    public ProductWrapper getProductWrapper() {
        return productWrapper;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The date goes into the same single JSON string as the guid and the wrapper.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
