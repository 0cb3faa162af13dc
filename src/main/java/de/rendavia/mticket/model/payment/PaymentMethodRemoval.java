/*
 * Marks the backend's answer to removing a payment method. All its fields come from PaymentList;
 * this class only adds its own CREATOR and the JSON-string parcelling, so it comes back from a
 * parcel as this type.
 */
package de.rendavia.mticket.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

/**
 * The answer to removing a way to pay.
 */
public class PaymentMethodRemoval extends PaymentList implements Parcelable {

    public static final Creator<PaymentMethodRemoval> CREATOR = new JsonParcelCreator<>(PaymentMethodRemoval.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
