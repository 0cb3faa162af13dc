/*
 * Holds the backend's answer to a pricing request: the cart ids, the priced cart and its content,
 * and the total as a Price. It also holds the offered payment methods, messages, an error flag and
 * which customer data is still required. resetPrices marks the prices as stale by dropping the
 * total and the cart's priced answer so they are asked for again, while everything else stays.
 */
package de.rendavia.mticket.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.message.CartMessage;
import de.rendavia.mticket.model.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend’s price of a cart: total, items, payment methods and what it needs to know about the customer.
 */
public class CartPriceResponse implements Parcelable {

    private String cartId;
    private String cartIdentifier;
    private Cart cart;
    private CartContent content;
    private Price price;
    /**
     * paymentMethods starts empty, whereas payments may be null; hasPayments checks only payments,
     * not this list.
     */
    private List<PaymentMethod> paymentMethods = new ArrayList<>();
    private List<PaymentMethod> payments;
    private List<CartMessage> messages;
    private boolean customerDataRequired;
    private JsonObject customerData;
    private List<String> requiredCustomerFields = new ArrayList<>();
    private boolean error;

    public static final Creator<CartPriceResponse> CREATOR = new JsonParcelCreator<>(CartPriceResponse.class);

    public String getCartId() {
        return cartId;
    }

    public String getCartIdentifier() {
        return cartIdentifier;
    }

    public Cart getCart() {
        return cart;
    }

    public CartContent getContent() {
        return content;
    }

    public Price getPrice() {
        return price;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public boolean hasPayments() {
        return payments != null && !payments.isEmpty();
    }

    public boolean hasMessages() {
        return messages != null && !messages.isEmpty();
    }

    public boolean isCustomerDataRequired() {
        return customerDataRequired;
    }

    public JsonObject getCustomerData() {
        return customerData;
    }

    public List<String> getRequiredCustomerFields() {
        return requiredCustomerFields;
    }

    public List<PaymentMethod> getPayments() {
        return payments;
    }

    public List<CartMessage> getMessages() {
        return messages;
    }

    public boolean hasError() {
        return error;
    }

    /**
     * The prices are out of date, e.g. after the cart was changed; they are asked for again.
     */
    public void resetPrices() {
        price = null;
        // The response may carry no cart. When it does, Cart.clear nulls its totals, products,
        // changes, credits and summary but keeps its items, so the same items can be priced again.
        // content is not touched.
        if (cart != null) {
            cart.clear();
        }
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
