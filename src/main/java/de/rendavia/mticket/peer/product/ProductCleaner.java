/*
 * Stores the customer's favourites in the favorite table through EntityDao, mapping
 * FavoriteProduct objects to rows in toValues and back in fromCursor. save appends a new favourite
 * after the current ones and records the row id the database returns, while already stored ones go
 * through the base class insert. clean checks every favourite against ProductRepository and
 * deletes rows whose product identifier no longer finds a product, skipping relation products.
 * notifyChanged stands apart: save and clean send no broadcast themselves.
 */
package de.rendavia.mticket.peer.product;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.product.FavoriteProduct;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.persistence.EntityDao;

import java.util.ArrayList;

/**
 * The favourites of the customer (table favorite), per backend; clean() drops those whose product
 * left the catalogue.
 */
public class ProductCleaner extends EntityDao<FavoriteProduct> {

    public static final String _ID = "_id";
    /**
     * Intent action sent by notifyChanged; receivers register for this string with
     * LocalBroadcastManager.
     */
    public static final String ACTION_PRODUCTS_CHANGED = "de.rendavia.mticket.ACTION_PRODUCTS_CHANGED";
    private static final String TABLE = "favorite";

    public ProductCleaner(DatabaseProvider databaseProvider) {
        super(null, databaseProvider);
    }

    public ProductCleaner(Context context, DatabaseProvider databaseProvider) {
        super(context, databaseProvider);
    }

    @Override
    protected String getTable() {
        return TABLE;
    }

    @Override
    protected String getBackendColumn() {
        return FavoriteColumn.BACKEND_KEY.columnName;
    }

    @Override
    protected ContentValues toValues(FavoriteProduct favorite) {
        ContentValues values = new ContentValues();
        // A negative id means not yet stored, so _id is left out and the database assigns it on
        // insert.
        if (favorite.getId() >= 0) {
            values.put(_ID, favorite.getId());
        }
        // Falls back to the repository's current backend key when the favourite carries none.
        values.put(FavoriteColumn.BACKEND_KEY.columnName, favorite.getBackendId() != null ? favorite.getBackendId() : getBackendKey());
        values.put(FavoriteColumn.FAVORITE_ORDER.columnName, favorite.getOrder());
        values.put(FavoriteColumn.FAVORITE_NAME.columnName, favorite.getName());
        // A null product identifier is written as an empty string; fromCursor always rebuilds a
        // ProductIdentifier object from whatever string is stored.
        values.put(FavoriteColumn.FAVORITE_PRODUCT_IDENTIFIER.columnName,
                favorite.getProductIdentifier() == null ? "" : favorite.getProductIdentifier().getIdentifier());
        values.put(FavoriteColumn.PRODUCT_REF.columnName, favorite.getRef());
        values.put(FavoriteColumn.PRODUCT_PATH.columnName, favorite.getPath());
        values.put(FavoriteColumn.FAVORITE_FIELD_VALUES.columnName, favorite.getCartProductJson());
        values.put(FavoriteColumn.FAVORITE_FIELD_SUMMARY.columnName, favorite.getSummary());
        values.put(FavoriteColumn.NEXT_ACTION_TYPE.columnName, favorite.getNextActionType());
        values.put(FavoriteColumn.NEXT_ACTION.columnName, favorite.getNextAction());
        return values;
    }

    @Override
    protected FavoriteProduct fromCursor(Cursor cursor) {
        FavoriteProduct favorite = new FavoriteProduct();
        favorite.setId(cursor.getLong(cursor.getColumnIndexOrThrow(_ID)));
        favorite.setBackendId(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteColumn.BACKEND_KEY.columnName)));
        favorite.setOrder(cursor.getInt(cursor.getColumnIndexOrThrow(FavoriteColumn.FAVORITE_ORDER.columnName)));
        favorite.setName(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteColumn.FAVORITE_NAME.columnName)));
        favorite.setProductIdentifier(new ProductIdentifier(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteColumn.FAVORITE_PRODUCT_IDENTIFIER.columnName))));
        favorite.setRef(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteColumn.PRODUCT_REF.columnName)));
        favorite.setPath(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteColumn.PRODUCT_PATH.columnName)));
        // The field values column holds the cart product JSON string as it is; nothing here parses
        // it.
        favorite.setCartProductJson(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteColumn.FAVORITE_FIELD_VALUES.columnName)));
        favorite.setSummary(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteColumn.FAVORITE_FIELD_SUMMARY.columnName)));
        favorite.setNextActionType(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteColumn.NEXT_ACTION_TYPE.columnName)));
        favorite.setNextAction(cursor.getString(cursor.getColumnIndexOrThrow(FavoriteColumn.NEXT_ACTION.columnName)));
        return favorite;
    }

    /**
     * The favourites of the current backend, in the customer's order.
     */
    public ArrayList<FavoriteProduct> getFavorites() {
        // Sorted by favorite_order, the position that save assigns to new favourites.
        return new ArrayList<>(queryAll(null, true, FavoriteColumn.FAVORITE_ORDER.columnName));
    }

    public FavoriteProduct getById(long id) {
        // Linear scan over every row; returns the first favourite with this id, or null.
        for (FavoriteProduct favorite : queryAll(null, false, null)) {
            if (favorite.getId() == id) {
                return favorite;
            }
        }
        return null;
    }

    public boolean nameExists(String name) {
        for (FavoriteProduct favorite : getFavorites()) {
            // Exact, case-sensitive comparison against the favourites from getFavorites.
            // Favourites without a name never match, and a null argument returns false.
            if (favorite.getName() != null && favorite.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the favourite; a new one goes last and gets its id.
     */
    public void save(FavoriteProduct favorite) {
        // For a new favourite the order is the number of favourites already listed. With three
        // present (orders 0 to 2 when there are no gaps) it gets 3 and sorts last.
        if (favorite.getId() < 0) {
            favorite.setOrder(getFavorites().size());
            // SQLiteDatabase.insert returns -1 on failure, which leaves the favourite with a
            // negative id, so the next save treats it as new again.
            long id = databaseProvider.getWritableDatabase().insert(TABLE, null, toValues(favorite));
            favorite.setId(id);
        } else {
            // An already stored favourite goes to the base class insert and keeps the order value
            // it has.
            insert(favorite);
        }
    }

    /**
     * Drops the favourites of the catalogue whose product is no longer stored.
     */
    public void clean() {
        ProductRepository products = new ProductRepository(databaseProvider);
        // Each deletion below is its own statement keyed by row id, not part of one transaction.
        for (FavoriteProduct favorite : queryAll(null, false, null)) {
            // Relation products are kept in every case; any other favourite is deleted when
            // ProductRepository.find returns null, which also happens when its identifier string
            // is null.
            if (!favorite.isRelationProduct() && products.find(favorite.getProductIdentifier()) == null) {
                databaseProvider.getWritableDatabase().delete(TABLE, _ID + " = ?", new String[]{String.valueOf(favorite.getId())});
            }
        }
    }

    /**
     * Tells the screens and widgets showing favourites that they changed.
     */
    public static void notifyChanged(Context context) {
        // A local broadcast reaches only receivers registered in this app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_PRODUCTS_CHANGED));
    }

    /**
     * The columns of the favorite table.
     */
    public enum FavoriteColumn {
        FAVORITE_ID("_id"),
        BACKEND_KEY("backend_key"),
        FAVORITE_ORDER("favorite_order"),
        FAVORITE_NAME("favorite_name"),
        FAVORITE_PRODUCT_IDENTIFIER("favorite_product_identifier"),
        FAVORITE_PRODUCT_ID_OLD("product_id"),
        PRODUCT_REF("product_ref"),
        PRODUCT_PATH("product_path"),
        FAVORITE_FIELD_VALUES("favorite_field_values"),
        FAVORITE_FIELD_SUMMARY("favorite_field_summary"),
        NEXT_ACTION_TYPE("next_action_type"),
        NEXT_ACTION("next_action");

        public final String columnName;

        FavoriteColumn(String columnName) {
            this.columnName = columnName;
        }
    }
}
