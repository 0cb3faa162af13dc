/*
 * Persists catalogue products in the product table, with Gson as the bridge between Product2 and
 * the columns. toValues serializes a product to a JSON tree and copies each property named in
 * ProductColumn into its column, converted by the column's kind. fromCursor does the reverse: it
 * builds a JSON object from the row and lets Gson create the Product2. The product identifier
 * travels in its own column outside the enum. Queries on top return all products by sort order,
 * visible top sellers in their own order, or one product by identifier.
 */
package de.rendavia.mticket.peer.product;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.product.Product2;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.persistence.EntityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The product table: the products of the catalogue of the backend, one row per product
 * identifier, each value of the product in its column.
 */
public class ProductRepository extends EntityDao<Product2> {

    private static final String TABLE = "product";
    private static final String IDENTIFIER = "product_identifier";

    public ProductRepository(DatabaseProvider databaseProvider) {
        super(null, databaseProvider);
    }

    protected ProductRepository(Context context, DatabaseProvider databaseProvider) {
        super(context, databaseProvider);
    }

    @Override
    protected String getTable() {
        return TABLE;
    }

    @Override
    protected ContentValues toValues(Product2 product) {
        ContentValues values = new ContentValues();
        // The product must have a non-null identifier; this column is the one find uses to locate
        // the row.
        values.put(IDENTIFIER, product.getProductIdentifier().getIdentifier());
        // Properties are looked up by their serialized Gson names. Each ProductColumn field must
        // match the name GsonProvider's Gson gives the Product2 property, or that column is
        // written as NULL.
        JsonObject json = GsonProvider.getGson().toJsonTree(product).getAsJsonObject();
        for (ProductColumn column : ProductColumn.values()) {
            JsonElement value = json.get(column.field);
            // A missing property and a JSON null both become SQL NULL, which fromCursor skips on
            // the way back.
            if (value == null || value.isJsonNull()) {
                values.putNull(column.columnName);
            } else if (column.kind == 'b') {
                // Booleans are stored as 1 or 0, so visible true is written as 1.
                values.put(column.columnName, value.getAsBoolean() ? 1 : 0);
            } else if (column.kind == 'i' || column.kind == 'l') {
                // Both int and long kinds are written through getAsLong, so sortOrder and
                // saleDateFrom share one path.
                values.put(column.columnName, value.getAsLong());
            } else if (column.kind == 'j') {
                // JSON kinds are stored as their JSON text.
                values.put(column.columnName, value.toString());
            } else {
                values.put(column.columnName, value.getAsString());
            }
        }
        return values;
    }

    @Override
    protected Product2 fromCursor(Cursor cursor) {
        JsonObject json = new JsonObject();
        // The identifier is serialized through Gson, so it reaches Product2 in the JSON form Gson
        // produces for a ProductIdentifier.
        json.add("productIdentifier", GsonProvider.getGson().toJsonTree(
                new ProductIdentifier(cursor.getString(cursor.getColumnIndexOrThrow(IDENTIFIER)))));
        for (ProductColumn column : ProductColumn.values()) {
            int index = cursor.getColumnIndex(column.columnName);
            // getColumnIndex returns -1 for a column the table lacks. Absent and NULL columns are
            // both skipped, and the matching Product2 fields keep whatever Gson leaves them at.
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            if (column.kind == 'b') {
                // Any non-zero stored value reads as true, matching the 1 or 0 that toValues
                // writes.
                json.addProperty(column.field, cursor.getInt(index) != 0);
            } else if (column.kind == 'i' || column.kind == 'l') {
                json.addProperty(column.field, cursor.getLong(index));
            } else if (column.kind == 'j') {
                // Stored JSON text is parsed back into a tree so Gson can map it onto the nested
                // field.
                json.add(column.field, JsonParser.parseString(cursor.getString(index)));
            } else {
                json.addProperty(column.field, cursor.getString(index));
            }
        }
        return GsonProvider.getGson().fromJson(json, Product2.class);
    }

    public void save(List<Product2> products) {
        // A null list is ignored instead of being passed to insertAll.
        if (products != null) {
            insertAll(products);
        }
    }

    public void clear() {
        // Same call as deleteAll(); both pass a null selection.
        deleteAll(null, false);
    }

    public void deleteAll() {
        deleteAll(null, false);
    }

    /**
     * The stored product with this identifier, or null.
     */
    public Product2 find(ProductIdentifier identifier) {
        // Without an identifier string there is nothing to query, so null is returned before the
        // database is touched.
        if (identifier == null || identifier.getIdentifier() == null) {
            return null;
        }
        Cursor cursor = databaseProvider.getReadableDatabase().query(TABLE, null, IDENTIFIER + " = ?",
                new String[]{identifier.getIdentifier()}, null, null, null);
        try {
            // Only the first matching row is read, and the cursor is closed even if fromCursor
            // throws.
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The stored products, in their sort order.
     */
    public List<Product2> getProducts() {
        return queryAll(null, false, ProductColumn.SORT_ORDER.columnName);
    }

    /**
     * The top sellers of the catalogue, in their top seller order.
     */
    public List<Product2> getTopSellers() {
        List<Product2> result = new ArrayList<>();
        // Rows arrive sorted by top_seller_sort_order and are filtered in memory. Only products
        // that are both top sellers and visible are kept, and their relative order survives.
        for (Product2 product : queryAll(null, false, ProductColumn.TOP_SELLER_SORT_ORDER.columnName)) {
            if (product.isTopSeller() && product.isVisible()) {
                result.add(product);
            }
        }
        return result;
    }

    public static Product2 findProduct(Context context, ProductIdentifier identifier) {
        // Convenience lookup through the shared DatabaseProvider instance.
        return new ProductRepository(DatabaseProvider.getInstance(context)).find(identifier);
    }

    /**
     * The columns of the product table and the values of the product they hold
     * (kind: s text, i int, l long, b boolean, j JSON).
     */
    public enum ProductColumn {
        TICKET_NAME("ticket_name", "name", 's'),
        TICKET_MATCHING_NAME("ticket_matching_name", "matchingName", 's'),
        TICKET_DESCRIPTION("ticket_description", "description", 's'),
        TICKET_DESCRIPTION_HTML("ticket_description_html", "descriptionHtml", 's'),
        VU_NAME("vu_name", "vuName", 's'),
        VU_ROLE("vu_role", "vuRole", 's'),
        SORT_ORDER("sort_order", "sortOrder", 'i'),
        VISIBLE("visible", "visible", 'b'),
        SALE_DATE_FROM("sale_date_from", "saleDateFrom", 'l'),
        SALE_DATE_TO("sale_date_to", "saleDateTo", 'l'),
        ANONYMOUS("anonymous", "anonymous", 'b'),
        IS_UNSALEABLE("is_unsaleable", "unsaleable", 'b'),
        INSTANTLY_VALIDITY_HINT("instantly_validity_hint", "instantlyValidityHint", 's'),
        DIVERGENT_PRICE_HINT("divergent_price_hint", "divergentPriceHint", 's'),
        PURCHASABLE_VIA_TIMETABLE("purchasable_via_timetable", "purchasableViaTimetable", 'b'),
        VISIBLE_IN_PRODUCTLIST("visible_in_productlist", "visibleInProductlist", 'b'),
        PURCHASE_ONLY_WITH_PRODUCT_VOUCHER("purchase_only_with_product_voucher", "purchaseOnlyWithProductVoucher", 'b'),
        EXTERNAL_ID("external_id", "externalId", 's'),
        PROCESS_CHANGE_RELATION("process_change_relation", "processChangeRelation", 'j'),
        STORABLE_AS_FAVORITE("storable_as_favorite", "storableAsFavorite", 'b'),
        NEEDS_AUTHENTICATION("needs_authentication", "needsAuthentication", 'b'),
        SEMESTER_TYPE("semester_type", "semesterType", 'i'),
        TOP_SELLER("top_seller", "topSeller", 'b'),
        TOP_SELLER_SORT_ORDER("top_seller_sort_order", "topSellerSortOrder", 'i'),
        TOP_SELLER_CATEGORY_NAME("top_seller_category_name", "topSellerCategoryName", 's'),
        STARTING_PRICE("starting_price", "startingPrice", 's'),
        CURRENCY("currency", "currency", 's'),
        BLOCKS("blocks", "blocks", 'j'),
        NEEDS_CONTINGENTATION_REQUEST("needs_contingentation_request", "needsContingentationRequest", 'b'),
        NEXT_ACTION("next_action", "nextAction", 's'),
        MASTER_TYPE("master_type", "masterType", 's');

        public final String columnName;
        /**
         * Property name of this value in the product's Gson JSON form.
         */
        final String field;
        /**
         * One of s, i, l, b or j; any other character falls to the text branch in both directions.
         */
        final char kind;

        ProductColumn(String columnName, String field, char kind) {
            this.columnName = columnName;
            this.field = field;
            this.kind = kind;
        }
    }
}
