/*
 * Keeps product presets in the product_presets table as a key plus the preset's CartProduct,
 * serialized to JSON with the shared Gson instance. save and clear write the table, and find reads
 * one preset back by key and deserializes its cart product.
 */
package de.rendavia.mticket.peer.product;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.database.DataRepository;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.ProductPreset;

import java.util.List;

/**
 * The product presets of the backend (table product_presets).
 */
public class ProductPresetStore implements DataRepository<ProductPreset> {

    private static final String TABLE = "product_presets";
    private final DatabaseProvider databaseProvider;

    public ProductPresetStore(DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public void clear() {
        // Deletes every row, since there is no where clause.
        databaseProvider.getWritableDatabase().delete(TABLE, null, null);
    }

    @Override
    public void save(List<ProductPreset> items) {
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        for (ProductPreset preset : items) {
            ContentValues values = new ContentValues();
            values.put(ProductPresetColumn.IDENTIFIER.columnName, preset.getKey());
            values.put(ProductPresetColumn.CART_PRODUCT.columnName, GsonProvider.getGson().toJson(preset.getCartProduct()));
            // CONFLICT_REPLACE removes a row that breaks a uniqueness constraint before inserting,
            // so when identifier is unique a repeated key overwrites the older preset. Each insert
            // runs as its own statement.
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * The preset stored under the key, or null.
     */
    public ProductPreset find(String key) {
        Cursor cursor = databaseProvider.getReadableDatabase().query(TABLE, null, ProductPresetColumn.IDENTIFIER.columnName + " = ?",
                new String[]{key}, null, null, null);
        try {
            // When no row has this key the method returns null, and the finally block still closes
            // the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ProductPreset preset = new ProductPreset();
            // The key comes from the argument rather than the row; the cart product is rebuilt
            // from the stored JSON text.
            preset.setKey(key);
            preset.setCartProduct(GsonProvider.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow(ProductPresetColumn.CART_PRODUCT.columnName)), CartProduct.class));
            return preset;
        } finally {
            cursor.close();
        }
    }

    /**
     * The columns of the product_presets table.
     */
    public enum ProductPresetColumn {
        IDENTIFIER("identifier"),
        CART_PRODUCT("cart_product");

        public final String columnName;

        ProductPresetColumn(String columnName) {
            this.columnName = columnName;
        }
    }
}
