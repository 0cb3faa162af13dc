/*
 * Holds a saved favourite: its local id and backend id, sort order, name, product identifier, and
 * the customer's values kept as JSON strings, with a getter and setter for each. The cart product
 * is parsed from its JSON on demand, and the whole object travels through parcels as one Gson
 * string.
 */
package de.rendavia.mticket.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.cartprice.CartProduct;

/**
 * A product the customer saved with its values, under a name of their own.
 */
public class FavoriteProduct implements Parcelable {

    /**
     * Stays -1 until setId assigns one; getProduct returns this same value.
     */
    private long id = -1;
    private String backendId;
    private int order;
    private String name;
    private ProductIdentifier productIdentifier;
    /**
     * isRelationProduct only tests that ref is non-null, so an empty string still counts as a
     * relation product.
     */
    private String ref;
    private String path;
    /**
     * Stored as raw JSON text and parsed only when getCartProduct is called; fieldValuesJson is
     * kept as text and never parsed in this class.
     */
    private String cartProductJson;
    private String fieldValuesJson;
    private String summary;
    private String nextActionType;
    private String nextAction;

    public static final Creator<FavoriteProduct> CREATOR = new JsonParcelCreator<>(FavoriteProduct.class);

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBackendId() {
        return backendId;
    }

    public void setBackendId(String backendId) {
        this.backendId = backendId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(ProductIdentifier productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCartProductJson() {
        return cartProductJson;
    }

    public void setCartProductJson(String cartProductJson) {
        this.cartProductJson = cartProductJson;
    }

    public String getFieldValuesJson() {
        return fieldValuesJson;
    }

    public void setFieldValuesJson(String fieldValuesJson) {
        this.fieldValuesJson = fieldValuesJson;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getNextActionType() {
        return nextActionType;
    }

    public void setNextActionType(String nextActionType) {
        this.nextActionType = nextActionType;
    }

    public String getNextAction() {
        return nextAction;
    }

    public void setNextAction(String nextAction) {
        this.nextAction = nextAction;
    }

    public boolean isRelationProduct() {
        return ref != null;
    }

    /**
     * The favourite's id, as ProductFragment opens a favourite.
     */
    public long getProduct() {
        // Returns the same value as getId, so it is -1 for a favourite that has no id yet.
        return id;
    }

    public CartProduct getCartProduct() {
        // Parses on every call, so each call returns a new CartProduct and changes to it are not
        // written back to cartProductJson. Null JSON gives null, and malformed JSON makes Gson
        // throw a JsonSyntaxException.
        return cartProductJson == null ? null : GsonProvider.getGson().fromJson(cartProductJson, CartProduct.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all fields into one string, with the stored JSON strings embedded as ordinary
        // string values.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
