/*
 * Carries the backend's list of payment methods, inherited unchanged from PaymentMethodList,
 * through Android parcels. writeToParcel stores the whole object as one Gson JSON string, and its
 * own CREATOR lets the parcel recreate it as this subclass.
 */
package de.rendavia.mticket.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

/**
 * The answer of the backend to the list of ways to pay.
 */
public class PaymentListResponse extends PaymentMethodList implements Parcelable {

    public static final Creator<PaymentListResponse> CREATOR = new JsonParcelCreator<>(PaymentListResponse.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
