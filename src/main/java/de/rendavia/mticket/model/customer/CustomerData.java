/*
 * Holds a customer's form items and an auth flag, or the raw customer JSON the backend sent.
 * toJson prefers that raw JSON when present and otherwise serializes the object itself. Parceling
 * writes the whole object, raw JSON included, as one Gson string.
 */
package de.rendavia.mticket.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.credit.CreditItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a customer and the fields of its form.
 */
public class CustomerData implements Parcelable {

    private boolean authRequired;
    private List<CreditItem> items = new ArrayList<>();
    private JsonObject data;

    public static final Creator<CustomerData> CREATOR = new JsonParcelCreator<>(CustomerData.class);

    public CustomerData() {
    }

    /**
     * The customer as the backend sent it with a price or purchase.
     */
    public CustomerData(JsonObject data) {
        // Keeps the JSON as is, while items stays empty and authRequired false, so toJson returns
        // this JSON.
        this.data = data;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public List<CreditItem> getItems() {
        return items;
    }

    /**
     * Returns the same list as getItems, not a copy.
     */
    public List<CreditItem> getCreditItems() {
        return items;
    }

    public String toJson() {
        return GsonProvider.getGson().toJson(data != null ? data : GsonProvider.getGson().toJsonTree(this));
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
