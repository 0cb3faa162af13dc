/*
 * Wraps the account's payment methods in one list that Gson fills and that the payment answer
 * classes inherit; writeToParcel stores the object as one JSON string.
 */
package de.rendavia.mticket.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways to pay of the account.
 */
public class PaymentMethodList implements Parcelable {

    /**
     * Starts empty, so an answer without paymentMethods yields an empty list. getPaymentMethods
     * hands out this same list, so changes callers make to it show up in the object.
     */
    private List<PaymentMethod> paymentMethods = new ArrayList<>();

    public static final Creator<PaymentMethodList> CREATOR = new JsonParcelCreator<>(PaymentMethodList.class);

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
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
