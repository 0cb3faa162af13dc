/*
 * A Room shared statement whose SQL depends on kind. It deletes either the push events of one
 * subscription id or the shortcut candidates of one type.
 */
package talnolor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStatementQuery extends SharedSQLiteStatement {
    public final int kind;

    public DeleteStatementQuery(RoomDatabase __db, int kind) {
        super(__db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Only kind 0 selects push_event. Every other value, negatives included, falls to the
        // ShortcutCandidate delete.
        switch (this.kind) {
            case 0:
                return "DELETE FROM push_event WHERE aboId = ?";
            default:
                return "DELETE FROM ShortcutCandidate WHERE type = ?";
        }
    }
}
