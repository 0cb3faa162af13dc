/*
 * Binds a SystemIdInfo to an insert that replaces any existing row with a conflicting key: work
 * spec id goes to placeholder 1, generation to 2 and system id to 3.
 */
package talnolor;

import androidx.work.impl.model.SystemIdInfo;

public final class SystemIdInfoInsertionAdapter extends InsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(BindableStatement statement, Object obj) {
        SystemIdInfo systemIdInfo = (SystemIdInfo) obj;
        String workSpecId = systemIdInfo.workSpecId;
        // A null work spec id is bound as SQL NULL rather than skipped.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        statement.bindLong(systemIdInfo.getGeneration(), 2);
        statement.bindLong((long) systemIdInfo.systemId, 3);
    }

    public SystemIdInfoInsertionAdapter(Database database) {
        super(database);
    }
}
