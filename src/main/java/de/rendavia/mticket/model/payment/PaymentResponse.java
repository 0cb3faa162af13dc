package de.rendavia.mticket.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.BrowserData;

/**
 * The answer to the query a payment provider sent back: a page to continue on, or the way to pay added.
 */
public class PaymentResponse extends PaymentList implements Parcelable {

    private boolean redirect;
    private PaymentBody paymentBody;
    private BrowserData browserData;

    public static final Creator<PaymentResponse> CREATOR = new JsonParcelCreator<>(PaymentResponse.class);

    public PaymentBody getPaymentBody() {
        return paymentBody;
    }

    public BrowserData getBrowserData() {
        return browserData;
    }

    public boolean hasRedirect() {
        return redirect || browserData != null;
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
