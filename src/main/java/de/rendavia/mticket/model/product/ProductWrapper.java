/*
 * Holds a shop product together with the form fields and field rules of its answer, and parcels
 * itself as a single JSON string from the shared Gson. The fields start as an empty list, so
 * getFields falls back to the product unless the answer brought fields of its own.
 */
package de.rendavia.mticket.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A product of another shop as it answered: the product and the fields of its form.
 */
public class ProductWrapper implements Parcelable, ProductStructure {

    private ShopProduct product;
    private List<FormField> fields = new ArrayList<>();
    private JsonObject fieldRules;

    public static final Creator<ProductWrapper> CREATOR = new JsonParcelCreator<>(ProductWrapper.class);

    public ShopProduct getProduct() {
        return product;
    }

    public JsonObject getFieldRules() {
        return fieldRules;
    }

    @Override
    public List<FormField> getFields() {
        // Reads as (own list non-null and non-empty) or no product; e.g. an empty own list with a
        // product set returns product.getFields(), while with no product the own list, empty or
        // null, is returned.
        return fields != null && !fields.isEmpty() || product == null ? fields : product.getFields();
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
