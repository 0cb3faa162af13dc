/*
 * Maps a query cursor to a LongPair: the first column of its next row, paired with the fixed row
 * id given at construction.
 */
package talnolor;

import android.database.Cursor;

public final class CursorRowMapper implements QueryRunner.ResultMapper {
    public final long rowId;

    public CursorRowMapper(long rowId) {
        this.rowId = rowId;
    }

    @Override
    public final Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        // The cursor is expected to have at least one row, because the result of moveToNext is not
        // checked before getLong.
        cursor.moveToNext();
        return new LongPair(cursor.getLong(0), rowId);
    }
}
