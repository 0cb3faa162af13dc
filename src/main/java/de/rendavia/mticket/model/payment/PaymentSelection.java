package de.rendavia.mticket.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.BrowserData;
import de.rendavia.mticket.model.cartprice.CartProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to adding a way to pay: the way added, a page to continue on, or products that block it.
 */
public class PaymentSelection extends PaymentList implements Parcelable {

    private boolean blockingError;
    private boolean paymentsIncluded;
    private List<CartProduct> products = new ArrayList<>();
    private BrowserData browserData;

    public static final Creator<PaymentSelection> CREATOR = new JsonParcelCreator<>(PaymentSelection.class);

    public boolean isPaymentsIncluded() {
        return paymentsIncluded;
    }

    public List<CartProduct> getProducts() {
        return products;
    }

    public BrowserData getBrowserData() {
        return browserData;
    }

    public boolean hasBlockingError() {
        return blockingError;
    }

    public boolean requiresRedirect() {
        return browserData != null;
    }

    /**
     * The default way to pay of the list, else the first active one, else null.
     */
    public static PaymentMethod getDefaultPayment(List<PaymentMethod> payments) {
        if (payments == null) {
            return null;
        }
        for (PaymentMethod payment : payments) {
            if (payment.isDefault()) {
                return payment;
            }
        }
        for (PaymentMethod payment : payments) {
            if (payment.isActive()) {
                return payment;
            }
        }
        return null;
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
