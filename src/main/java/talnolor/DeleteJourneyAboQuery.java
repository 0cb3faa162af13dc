package talnolor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteJourneyAboQuery extends SharedSQLiteStatement {
    public DeleteJourneyAboQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Deletes one journey abo by id.
        return "DELETE FROM journey_abo WHERE id = ?";
    }
}
