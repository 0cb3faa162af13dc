/*
 * A Room shared statement that deletes the journey_abo row whose id is bound to its single
 * placeholder. It is compiled once and then reused.
 */
package talnolor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteJourneyAboQuery extends SharedSQLiteStatement {
    public DeleteJourneyAboQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM journey_abo WHERE id = ?";
    }
}
