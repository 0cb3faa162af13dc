/*
 * Names a product of a relation service by ref, path and service. It is built either from the
 * three strings or by copying the three values of a relation product object. It is parcelled as
 * one JSON string produced by the shared Gson, with no field written on its own.
 */
package de.rendavia.mticket.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.TICKeosMobileShopRelationProduct;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

/**
 * A product of a relation service, by its reference and path there.
 */
public class RelationReference implements Parcelable {

    private String ref;
    private String path;
    private String service;

    public static final Creator<RelationReference> CREATOR = new JsonParcelCreator<>(RelationReference.class);

    public RelationReference(String ref, String path, String service) {
        this.ref = ref;
        this.path = path;
        this.service = service;
    }

    public RelationReference(TICKeosMobileShopRelationProduct relationProduct) {
        // Delegates to the string constructor, so both ways of building fill the fields the same
        // way; a null relationProduct throws NullPointerException here.
        this(relationProduct.getRef(), relationProduct.getPath(), relationProduct.getService());
    }

    public String getRef() {
        return ref;
    }

    public String getPath() {
        return path;
    }

    public String getService() {
        return service;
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
