/*
 * Marks the backend's answer to choosing a default payment method. Its fields are all inherited
 * from PaymentList, and its own CREATOR with JSON-string parcelling makes a parcel restore it as
 * this type.
 */
package de.rendavia.mticket.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

/**
 * The answer to making a way to pay the default one.
 */
public class PaymentMethodSetDefault extends PaymentList implements Parcelable {

    public static final Creator<PaymentMethodSetDefault> CREATOR = new JsonParcelCreator<>(PaymentMethodSetDefault.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
