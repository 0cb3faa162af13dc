/*
 * Wraps a ShopProduct from the backend and exposes it as a ProductForm, taking the fields and
 * identifier from the wrapped product when needed; it is parcelled as one JSON string.
 */
package de.rendavia.mticket.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A product of a relation service as the backend gave it for the product screen.
 */
public class ExternalProductData implements Parcelable, ProductForm {

    private ShopProduct product;
    private ProductIdentifier productIdentifier;

    public static final Creator<ExternalProductData> CREATOR = new JsonParcelCreator<>(ExternalProductData.class);

    public ShopProduct getProduct() {
        return product;
    }

    @Override
    public List<FormField> getFields() {
        // Without a product it returns a fresh empty list, so callers can iterate safely but
        // anything they add to it is lost.
        return product == null ? new ArrayList<FormField>() : product.getFields();
    }

    @Override
    public ProductIdentifier getProductIdentifier() {
        // The object's own productIdentifier wins; otherwise the product's is used. With neither
        // set the result is null: productIdentifier null and product null gives null.
        return productIdentifier != null || product == null ? productIdentifier : product.getProductIdentifier();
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
