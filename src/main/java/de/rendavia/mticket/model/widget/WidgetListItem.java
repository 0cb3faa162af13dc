/*
 * Holds one widget row with its store id, position, state, type and display text. The price and
 * the JSON of its cart product are set after construction. Each numeric id getter parses
 * objectIdentifier as a long, except resolveDbId for top sellers. getProductIdentifier picks its
 * source by type.
 */
package de.rendavia.mticket.model.widget;

import android.content.Context;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.ProductIdentifier;

/**
 * A row of the products widget: a favourite (type 2), a personal top seller (3) or a top seller of the catalogue (1), with the cart product it buys.
 */
public class WidgetListItem {

    private long dbId;
    private int position;
    private int state;
    private int type;
    private String objectIdentifier;
    private String locname;
    private String title;
    private String description;
    /**
     * Not in the constructor; it stays null until setPrice runs.
     */
    private String price;
    /**
     * Not in the constructor; until setJson runs it is null, and getProductIdentifier then falls
     * back to objectIdentifier.
     */
    private String json;

    public static final int TYPE_TOP_SELLER = 1;
    public static final int TYPE_FAVORITE = 2;
    public static final int TYPE_PERSONAL_TOP_SELLER = 3;

    public WidgetListItem(long dbId, int position, int state, int type, String objectIdentifier, String locname, String title, String description) {
        this.dbId = dbId;
        this.position = position;
        this.state = state;
        this.type = type;
        this.objectIdentifier = objectIdentifier;
        this.locname = locname;
        this.title = title;
        this.description = description;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getObjectIdentifier() {
        return objectIdentifier;
    }

    public String getLocname() {
        return locname;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * The cart product (JSON) the row buys.
     */
    public String getData() {
        return json;
    }

    public String getWidgetExtra() {
        return objectIdentifier;
    }

    /**
     * Parses objectIdentifier as a decimal long, so "42" gives 42 and "abc" gives -1. A null
     * identifier also ends in -1, because Long.parseLong throws NumberFormatException for null.
     */
    private long idOf() {
        try {
            return Long.parseLong(objectIdentifier);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The id of the favourite or personal top seller of the row.
     */
    public long getProductId() {
        return idOf();
    }

    public long getFavorite() {
        return idOf();
    }

    /**
     * The context is not used; the result equals getFavorite, getProductId and resolveId.
     */
    public long getPersonalTopSeller(Context context) {
        return idOf();
    }

    public long resolveId(Context context) {
        return idOf();
    }

    /**
     * Top sellers return the row's own dbId. Other types return the parsed objectIdentifier, so
     * type 2 with identifier "42" and dbId 7 gives 42.
     */
    public long resolveDbId(Context context) {
        return type == TYPE_TOP_SELLER ? dbId : idOf();
    }

    public ProductIdentifier getProductIdentifier() {
        // Top sellers are identified by objectIdentifier directly, without reading json.
        if (type == TYPE_TOP_SELLER) {
            return new ProductIdentifier(objectIdentifier);
        }
        // Other types read the product from json. A null json gives a null product and the
        // fallback below, while malformed json makes Gson throw, which is not caught here.
        CartProduct product = json == null ? null : GsonProvider.getGson().fromJson(json, CartProduct.class);
        return product != null ? product.getProductIdentifier() : new ProductIdentifier(objectIdentifier);
    }
}
