package de.rendavia.mticket.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

/**
 * What is sent to price a cart: its items and the key of the cart at the backend.
 */
public class CartPriceRequest implements Parcelable {

    private String cartId;
    private String cartKey;
    private Cart cart = new Cart();
    private int removedCount;
    private boolean buyAnonAllowed = true;
    private boolean anonymous;

    public static final Creator<CartPriceRequest> CREATOR = new JsonParcelCreator<>(CartPriceRequest.class);

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     * How many products the cart holds.
     */
    public int getProductCount() {
        return cart == null ? 0 : cart.getItems().size();
    }

    public String getCartKey() {
        return cartKey;
    }

    public void setCartKey(String cartKey) {
        this.cartKey = cartKey;
    }

    public Cart getCart() {
        return cart;
    }

    public int getRemovedCount() {
        return removedCount;
    }

    public boolean isBuyAnonAllowed() {
        return buyAnonAllowed;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * The settings of the purchase this request prices.
     */
    public CartPriceRequest getCartContext() {
        return this;
    }

    /**
     * The purchase goes on without a login.
     */
    public void markAnonymous() {
        anonymous = true;
    }

    public int getTotalQuantity() {
        int sum = 0;
        for (CartItem item : cart.getItems()) {
            sum += item.getQuantity();
        }
        return sum;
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
