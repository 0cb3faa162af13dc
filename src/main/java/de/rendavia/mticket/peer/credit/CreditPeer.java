/*
 * EntityDao binding for the credit table. It names the table and its backend column, and converts
 * Credit objects to rows and back. Rows are written under this instance's backend key, or under
 * the superclass key when none was given.
 */
package de.rendavia.mticket.peer.credit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.credit.Credit;
import de.rendavia.mticket.persistence.EntityDao;

/**
 * The credits of the account (table credit): products bought with credit, per backend.
 */
public class CreditPeer extends EntityDao<Credit> {

    private static final String TABLE = "credit";
    private final String backendKey;

    public CreditPeer(Context context, DatabaseProvider databaseProvider, String backendKey) {
        super(context, databaseProvider);
        this.backendKey = backendKey;
    }

    @Override
    protected String getTable() {
        return TABLE;
    }

    @Override
    protected String getBackendColumn() {
        return "backend";
    }

    @Override
    protected String getBackendKey() {
        // A null key at construction defers to EntityDao's own key, and toValues stores whatever
        // this method returns.
        return backendKey != null ? backendKey : super.getBackendKey();
    }

    @Override
    protected ContentValues toValues(Credit credit) {
        ContentValues values = new ContentValues();
        // Every saved credit is tagged with the resolved backend key rather than any value held by
        // the Credit itself.
        values.put("backend", getBackendKey());
        values.put("product_identifier", credit.getProductId());
        values.put("name", credit.getName());
        // The value of getPrice is stored in the credit_text column, and fromCursor passes that
        // column back as the third constructor argument.
        values.put("credit_text", credit.getPrice());
        values.put("desc", credit.getDescription());
        return values;
    }

    @Override
    protected Credit fromCursor(Cursor cursor) {
        // The backend column is not read back; only the four product fields make up a Credit.
        return new Credit(cursor.getString(cursor.getColumnIndexOrThrow("product_identifier")),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("credit_text")),
                cursor.getString(cursor.getColumnIndexOrThrow("desc")));
    }
}
