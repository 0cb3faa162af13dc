/*
 * Maps personal top seller entries between PersonalTopSeller objects and rows of the
 * personal_top_seller table for the EntityDao base class, which uses getTable, getBackendColumn,
 * toValues and fromCursor. Writing goes through toValues, which fills in a backend key when the
 * item has none. Reading goes through fromCursor, which expects every mapped column to be present.
 * On top of these sit the ordered list and a lookup by row id that scans the rows in memory.
 */
package de.rendavia.mticket.peer.product;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.product.PersonalTopSeller;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.persistence.EntityDao;

import java.util.ArrayList;

/**
 * The personal top sellers of the customer (table personal_top_seller), per backend.
 */
public class PersonalTopSellerRepository extends EntityDao<PersonalTopSeller> {

    /**
     * Row id column; toValues writes it only for items that already carry an id of zero or more.
     */
    public static final String _ID = "_id";
    private static final String TABLE = "personal_top_seller";

    public PersonalTopSellerRepository(DatabaseProvider databaseProvider) {
        // Builds the repository with a null context, so only the database provider reaches the
        // base class.
        super(null, databaseProvider);
    }

    public PersonalTopSellerRepository(Context context, DatabaseProvider databaseProvider) {
        super(context, databaseProvider);
    }

    @Override
    protected String getTable() {
        return TABLE;
    }

    @Override
    protected String getBackendColumn() {
        // Tells the base class which column holds the backend key, the same column toValues fills.
        return PersonalTopSellerColumn.BACKEND_KEY.columnName;
    }

    @Override
    protected ContentValues toValues(PersonalTopSeller item) {
        ContentValues values = new ContentValues();
        // A negative id marks an item not yet stored; leaving _id out then lets the database
        // choose the row id instead of storing the negative value.
        if (item.getId() >= 0) {
            values.put(_ID, item.getId());
        }
        // An item without its own backend key is stamped with the repository's current one, so a
        // row gets the current backend key unless the item names another.
        values.put(PersonalTopSellerColumn.BACKEND_KEY.columnName, item.getBackendKey() != null ? item.getBackendKey() : getBackendKey());
        values.put(PersonalTopSellerColumn.CUSTOMER_CODE.columnName, item.getCustomerCode());
        values.put(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_ORDER.columnName, item.getOrder());
        values.put(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_NAME.columnName, item.getName());
        // A missing product identifier is stored as an empty string rather than SQL NULL, and
        // fromCursor always wraps the stored string in a new ProductIdentifier, so a null
        // identifier does not come back as null.
        values.put(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_PRODUCT_IDENTIFIER.columnName,
                item.getProductIdentifier() == null ? "" : item.getProductIdentifier().getIdentifier());
        values.put(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_TICKET_DESCRIPTION.columnName, item.getDescription());
        values.put(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_PARAMETERS.columnName, item.getParameters());
        values.put(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_PARAMETERS_HASH.columnName, item.getParametersHash());
        values.put(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_WEIGHT.columnName, item.getWeight());
        values.put(PersonalTopSellerColumn.NEXT_ACTION_TYPE.columnName, item.getNextActionType());
        values.put(PersonalTopSellerColumn.NEXT_ACTION.columnName, item.getNextAction());
        return values;
    }

    @Override
    protected PersonalTopSeller fromCursor(Cursor cursor) {
        PersonalTopSeller item = new PersonalTopSeller();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // table must have _id plus every column toValues writes.
        item.setId(cursor.getLong(cursor.getColumnIndexOrThrow(_ID)));
        item.setBackendKey(cursor.getString(cursor.getColumnIndexOrThrow(PersonalTopSellerColumn.BACKEND_KEY.columnName)));
        item.setCustomerCode(cursor.getString(cursor.getColumnIndexOrThrow(PersonalTopSellerColumn.CUSTOMER_CODE.columnName)));
        // Order is read as an int; it is the sort key getPersonalTopSellers passes to queryAll.
        item.setOrder(cursor.getInt(cursor.getColumnIndexOrThrow(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_ORDER.columnName)));
        item.setName(cursor.getString(cursor.getColumnIndexOrThrow(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_NAME.columnName)));
        item.setProductIdentifier(new ProductIdentifier(cursor.getString(cursor.getColumnIndexOrThrow(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_PRODUCT_IDENTIFIER.columnName))));
        item.setDescription(cursor.getString(cursor.getColumnIndexOrThrow(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_TICKET_DESCRIPTION.columnName)));
        item.setParameters(cursor.getString(cursor.getColumnIndexOrThrow(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_PARAMETERS.columnName)));
        item.setParametersHash(cursor.getString(cursor.getColumnIndexOrThrow(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_PARAMETERS_HASH.columnName)));
        item.setWeight(cursor.getString(cursor.getColumnIndexOrThrow(PersonalTopSellerColumn.PERSONAL_TOP_SELLER_WEIGHT.columnName)));
        item.setNextActionType(cursor.getString(cursor.getColumnIndexOrThrow(PersonalTopSellerColumn.NEXT_ACTION_TYPE.columnName)));
        item.setNextAction(cursor.getString(cursor.getColumnIndexOrThrow(PersonalTopSellerColumn.NEXT_ACTION.columnName)));
        return item;
    }

    /**
     * The personal top sellers of the current backend, in their order.
     */
    public ArrayList<PersonalTopSeller> getPersonalTopSellers() {
        // Sorted by the order column in the query. Copying into a new ArrayList gives callers a
        // list they can change without touching the one queryAll returned.
        return new ArrayList<>(queryAll(null, true, PersonalTopSellerColumn.PERSONAL_TOP_SELLER_ORDER.columnName));
    }

    public PersonalTopSeller getById(long id) {
        // Loads every row and compares ids in Java, so the cost grows with the table. The first
        // row with a matching id is returned, and null means none matched.
        for (PersonalTopSeller item : queryAll(null, false, null)) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * The columns of the personal_top_seller table.
     */
    public enum PersonalTopSellerColumn {
        BACKEND_KEY("backend_key"),
        CUSTOMER_CODE("customer_code"),
        PERSONAL_TOP_SELLER_ORDER("personal_top_seller_order"),
        PERSONAL_TOP_SELLER_NAME("personal_top_seller_name"),
        PERSONAL_TOP_SELLER_PRODUCT_IDENTIFIER("personal_top_seller_product_identifier"),
        PERSONAL_TOP_SELLER_TICKET_DESCRIPTION("personal_top_seller_ticket_description"),
        PERSONAL_TOP_SELLER_PARAMETERS("personal_top_seller_parameters"),
        PERSONAL_TOP_SELLER_PARAMETERS_HASH("personal_top_seller_parameters_hash"),
        PERSONAL_TOP_SELLER_WEIGHT("personal_top_seller_weight"),
        NEXT_ACTION_TYPE("next_action_type"),
        NEXT_ACTION("next_action");

        /**
         * SQL column name, used as the ContentValues key, for cursor lookups and as the sort
         * column of getPersonalTopSellers.
         */
        public final String columnName;

        PersonalTopSellerColumn(String columnName) {
            this.columnName = columnName;
        }
    }
}
