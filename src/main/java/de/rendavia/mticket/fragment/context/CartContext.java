package de.rendavia.mticket.fragment.context;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.cart.CartPriceRequest;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.session.MobileShopAuthType;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart of a purchase: the request and the price the backend gave it, the ways to pay offered and chosen, and how the customer buys.
 */
public class CartContext implements Parcelable {

    private CartPriceResponse cartPriceResponse;
    private CartPriceRequest cartPriceRequestBody;
    private PaymentMethod payment;
    private List<PaymentMethod> paymentMethods = new ArrayList<>();
    private boolean loginAccepted;
    private MobileShopAuthType authType;

    public static final Creator<CartContext> CREATOR = new JsonParcelCreator<>(CartContext.class);

    public CartPriceResponse getCartPriceResponse() {
        return cartPriceResponse;
    }

    public CartPriceRequest getCartPriceRequestBody() {
        return cartPriceRequestBody;
    }

    public void setCartPriceRequestBody(CartPriceRequest cartPriceRequestBody) {
        this.cartPriceRequestBody = cartPriceRequestBody;
    }

    public PaymentMethod getPayment() {
        return payment;
    }

    public void setPayment(PaymentMethod payment) {
        this.payment = payment;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public boolean isLoginAccepted() {
        return loginAccepted;
    }

    public MobileShopAuthType getAuthType() {
        return authType;
    }

    public void setAuthType(MobileShopAuthType authType) {
        this.authType = authType;
    }

    public void setLoginAccepted(boolean loginAccepted) {
        this.loginAccepted = loginAccepted;
    }

    public boolean hasPaymentMethods() {
        return paymentMethods != null && !paymentMethods.isEmpty();
    }

    /**
     * Takes the price; the ways to pay it offers become those of the cart.
     */
    public void setCartPriceResponse(CartPriceResponse cartPriceResponse, Context context) {
        this.cartPriceResponse = cartPriceResponse;
        if (cartPriceResponse != null && cartPriceResponse.getPayments() != null) {
            this.paymentMethods = new ArrayList<>(cartPriceResponse.getPayments());
        }
    }

    public CartContext copy() {
        return GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(this), CartContext.class);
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
