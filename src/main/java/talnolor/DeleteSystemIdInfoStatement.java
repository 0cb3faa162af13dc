/*
 * Reusable Room statement that deletes SystemIdInfo rows matching a work spec id and a generation,
 * bound in that order.
 */
package talnolor;

import androidx.room.SharedSQLiteStatement;

public final class DeleteSystemIdInfoStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
    }

    public DeleteSystemIdInfoStatement(Database database) {
        super(database);
    }
}
