/*
 * Room shared statement that updates one item's image; bind image_data first, then the item id.
 */
package talnolor;

import androidx.room.SharedSQLiteStatement;

public final class UpdateItemImageQuery extends SharedSQLiteStatement {

    public UpdateItemImageQuery(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE item SET image_data = ? WHERE id = ?";
    }
}
