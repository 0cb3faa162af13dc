/*
 * Describes one cart line: which product, how many, its fields, relation data, locations and
 * tariff. After pricing it also holds the backend's price, messages, field updates and
 * similar-purchase notes. A screen links it to a product with bindProduct or, for a relation
 * service, applyProduct, which also copies the routing values ref, path and service. setGuid keeps
 * id and guid in step. The item is parcelled as one Gson JSON string, while the Android Context is
 * held only in memory.
 */
package de.rendavia.mticket.model.cart;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.location.BaseLocation;
import de.rendavia.mticket.model.location.CartEntry;
import de.rendavia.mticket.model.message.CartMessage;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.model.product.ShopProduct;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * A product in the cart: which product, how many, with which field values, and what the backend said about it.
 */
public class CartItem extends CartMessage implements Parcelable {

    /**
     * id and guid are separate keys: Cart.getItem and removeItem search by guid, and Cart.findItem
     * searches by id.
     */
    private String id;
    private String guid;
    private ProductIdentifier productIdentifier;
    private String productId;
    private String name;
    private List<String> categories;
    private String ref;
    private String path;
    private String service;
    private HashMap<String,String> relationData;
    /**
     * A new item counts once. BuyRequest.getProducts and prepare treat 0 or less as not bought, so
     * setting 0 takes the item out of the next purchase.
     */
    private int quantity = 1;
    private BigDecimal price;
    private String currency;
    private String origin;
    /**
     * Milliseconds since the epoch, set when bindProduct or applyProduct links the product; it is
     * 0 before that.
     */
    private long timestamp;
    private BaseLocation startLocation;
    private JsonObject subProducts;
    private CartEntry startEntry;
    private CartEntry endEntry;
    private List<CartEntry> additionalEntries;
    private JsonObject fields;
    private List<CartMessage> messages;
    private JsonObject fieldUpdates;
    private String infoText;
    private boolean similarPurchase;
    private boolean similarPurchaseConfirmed;
    private boolean similarPurchaseAcknowledged;
    private boolean anonymousPurchase;
    private boolean anonymousPurchaseAllowed;
    private String tariffName;
    private JsonObject tariffOptions;
    /**
     * transient keeps the Context out of Java serialization and, under Gson's default rules, out
     * of the JSON written to a parcel. After unparcelling it is null until setContext or a bind
     * call sets it.
     */
    private transient Context context;

    public static final Creator<CartItem> CREATOR = new JsonParcelCreator<>(CartItem.class);

    public String getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(ProductIdentifier productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getRef() {
        return ref;
    }

    public String getPath() {
        return path;
    }

    public String getService() {
        return service;
    }

    public HashMap<String,String> getRelationData() {
        return relationData;
    }

    public void setRelationData(HashMap<String,String> relationData) {
        this.relationData = relationData;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public BaseLocation getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(BaseLocation startLocation) {
        this.startLocation = startLocation;
    }

    public JsonObject getSubProducts() {
        return subProducts;
    }

    public void setSubProducts(JsonObject subProducts) {
        this.subProducts = subProducts;
    }

    public CartEntry getStartEntry() {
        return startEntry;
    }

    public CartEntry getEndEntry() {
        return endEntry;
    }

    public List<CartEntry> getAdditionalEntries() {
        return additionalEntries;
    }

    public JsonObject getFields() {
        return fields;
    }

    public boolean hasMessages() {
        return messages != null && !messages.isEmpty();
    }

    public boolean hasFieldUpdates() {
        // Only checks for presence, so an empty object still counts as updates; hasInfoText, by
        // contrast, also needs a non-empty text.
        return fieldUpdates != null;
    }

    public boolean hasInfoText() {
        return infoText != null && !infoText.isEmpty();
    }

    public boolean isAnonymousPurchase() {
        return anonymousPurchase;
    }

    public List<CartMessage> getMessages() {
        return messages;
    }

    public JsonObject getFieldUpdates() {
        return fieldUpdates;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setGuid(String guid) {
        this.guid = guid;
        if (id == null) {
            // A guid fills id only if no id exists yet; an id that is already set stays. Example:
            // a new item given guid g also gets id g, so both findItem(g) and getItem(g) find it.
            id = guid;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isRelationProduct() {
        // A relation product is one whose relation data holds a ref key, whatever its value, even
        // null.
        return relationData != null && relationData.containsKey("ref");
    }

    /**
     * The item is the product shown on the product screen, with the values of its fields.
     */
    public void bindProduct(Context context, ShopProduct product) {
        this.context = context;
        this.productIdentifier = product.getProductIdentifier();
        // productId mirrors the identifier's own id and is null when the product has no
        // identifier. Unlike in applyProduct, ref, path and service are left as they were.
        this.productId = productIdentifier == null ? null : productIdentifier.getIdentifier();
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * The item is the product of a relation service shown on the external product screen.
     */
    public void applyProduct(Context context, BaseProduct product) {
        this.context = context;
        this.productIdentifier = product.getProductIdentifier();
        this.productId = productIdentifier == null ? null : productIdentifier.getIdentifier();
        // Each routing value is taken from the identifier, or set to null without one, so values
        // from an earlier product do not linger.
        this.ref = productIdentifier == null ? null : productIdentifier.getRef();
        this.path = productIdentifier == null ? null : productIdentifier.getPath();
        this.service = productIdentifier == null ? null : productIdentifier.getService();
        this.timestamp = System.currentTimeMillis();
    }

    public void setFields(JsonObject fields) {
        this.fields = fields;
    }

    /**
     * The customer bought this product recently; asks before a second purchase.
     */
    public boolean hasSimilarPurchase() {
        return similarPurchase;
    }

    public boolean isSimilarPurchaseConfirmed() {
        return similarPurchaseConfirmed;
    }

    public void acknowledgeSimilarPurchase() {
        // Sets a flag separate from the one confirmSimilarPurchase sets. Neither flag is ever
        // cleared in this class, and hasSimilarPurchase is never set here.
        similarPurchaseAcknowledged = true;
    }

    public void confirmSimilarPurchase() {
        similarPurchaseConfirmed = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole item as one JSON string. Fields such as tariffName, tariffOptions and
        // anonymousPurchaseAllowed have only setters, so this string is the only place their
        // values appear.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setTariffName(String tariffName) {
        this.tariffName = tariffName;
    }

    public void setTariffOptions(JsonObject tariffOptions) {
        this.tariffOptions = tariffOptions;
    }

    public void setAnonymousPurchaseAllowed(boolean anonymousPurchaseAllowed) {
        this.anonymousPurchaseAllowed = anonymousPurchaseAllowed;
    }
}
