/*
 * Carries one purchase to the backend: the cart, its backend id and key, customer data, the total,
 * payment values and parameters, consents, and the page to return to after paying. Before the
 * request is sent again, prepare strips items with no quantity and records how many it dropped in
 * removedProductCount. The object travels between Android components as one Gson JSON string.
 */
package de.rendavia.mticket.model.buy;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.cart.Cart;
import de.rendavia.mticket.model.cart.CartItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchase of a priced cart with a payment method.
 */
public class BuyRequest implements Parcelable {

    private Cart cart;
    private String cartId;
    private String cartKey;
    private JsonObject customer;
    private BigDecimal total;
    /**
     * Only written, one key at a time, through putPaymentValue; it has no getter and goes out only
     * with the serialized object.
     */
    private Map<String,String> payment = new HashMap<>();
    private HashMap<String,String> paymentParameters = new HashMap<>();
    /**
     * Stored as a string rather than a Uri so it survives the JSON round trip; the getter and
     * setter convert between the two and pass null through.
     */
    private String doneRedirectUri;
    private int removedProductCount;
    private Map<String,Boolean> consents = new HashMap<>();

    public static final Creator<BuyRequest> CREATOR = new JsonParcelCreator<>(BuyRequest.class);

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCartKey() {
        return cartKey;
    }

    public void setCartKey(String cartKey) {
        this.cartKey = cartKey;
    }

    public JsonObject getCustomer() {
        return customer;
    }

    public void setCustomer(JsonObject customer) {
        this.customer = customer;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public HashMap<String,String> getPaymentParameters() {
        return paymentParameters;
    }

    public int getRemovedProductCount() {
        return removedProductCount;
    }

    /**
     * Records the customer's answer to a consent of the purchase.
     */
    public void putConsent(String key, boolean given) {
        consents.put(key, given);
    }

    public void putPaymentValue(String key, String value) {
        payment.put(key, value);
    }

    public void setPaymentParameters(HashMap<String, String> paymentParameters) {
        this.paymentParameters = paymentParameters;
    }

    public Uri getDoneRedirectUri() {
        return doneRedirectUri == null ? null : Uri.parse(doneRedirectUri);
    }

    public void setDoneRedirectUri(Uri uri) {
        doneRedirectUri = uri == null ? null : uri.toString();
    }

    public List<CartItem> getCartItems() {
        // Never returns null: without a cart it gives an empty, immutable list, so callers can
        // loop over it but not add to it.
        return cart == null ? Collections.<CartItem>emptyList() : cart.getItems();
    }

    /**
     * The products of the cart that are bought; items without quantity are left out.
     */
    public List<CartItem> getProducts() {
        List<CartItem> products = new ArrayList<>();
        for (CartItem item : getCartItems()) {
            // Keeps only positive quantities, so zero and negative counts are both treated as not
            // bought.
            if (item.getQuantity() > 0) {
                products.add(item);
            }
        }
        return products;
    }

    /**
     * Drops the items without quantity before the request is sent again, and counts them.
     */
    public void prepare() {
        if (cart != null) {
            // The count must be taken before setCartItems replaces the list. Example: with 3
            // items, one of them at quantity 0, before is 3 and the new size is 2, so
            // removedProductCount is 1. Without a cart the count keeps its last value.
            int before = cart.getItems().size();
            cart.setCartItems(getProducts());
            removedProductCount = before - cart.getItems().size();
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
