package de.rendavia.mticket.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

/**
 * The answer of the backend to a change of the ways to pay: the list afterwards, the way to pay changed, or an error.
 */
public class PaymentList extends PaymentMethodList implements Parcelable {

    private boolean error;
    private String errorMessage;
    private PaymentMethod paymentMethod;

    public static final Creator<PaymentList> CREATOR = new JsonParcelCreator<>(PaymentList.class);

    public boolean isError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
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
