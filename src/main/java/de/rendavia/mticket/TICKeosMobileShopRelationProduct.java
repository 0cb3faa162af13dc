/*
 * Holds a relation product with its ref, path and service, readable only through getters. It
 * travels through a Parcel as a single JSON string.
 */
package de.rendavia.mticket;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.product.ShopProduct;

/**
 * A product of a relation service together with the reference it was found by.
 */
public class TICKeosMobileShopRelationProduct implements Parcelable {

    private String ref;
    private String path;
    private String service;
    private ShopProduct relationProduct;

    /**
     * Constructed with this class, to match the single JSON string that writeToParcel writes.
     */
    public static final Creator<TICKeosMobileShopRelationProduct> CREATOR = new JsonParcelCreator<>(TICKeosMobileShopRelationProduct.class);

    public String getRef() {
        return ref;
    }

    public String getPath() {
        return path;
    }

    public String getService() {
        return service;
    }

    public ShopProduct getRelationProduct() {
        return relationProduct;
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so this is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are ignored. All fields, the nested product included, go into one JSON string from
        // the shared Gson.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
