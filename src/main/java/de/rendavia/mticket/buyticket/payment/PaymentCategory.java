/*
 * Holds a headline and the payment methods listed under it, and travels as a Parcelable.
 * writeToParcel writes the whole object as one JSON string through the shared Gson, and CREATOR is
 * the matching JsonParcelCreator for this class.
 */
package de.rendavia.mticket.buyticket.payment;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of ways to pay shown under one headline.
 */
public class PaymentCategory implements Parcelable {

    public static final Creator<PaymentCategory> CREATOR = new JsonParcelCreator<>(PaymentCategory.class);

    private final String title;
    /**
     * Returned directly and mutable, so a category is filled by adding to getPaymentMethods.
     */
    private final List<PaymentMethod> paymentMethods = new ArrayList<>();

    public PaymentCategory(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title and every method go into a single string, so the parcel grows with the method
        // list.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
