/*
 * Room insertion adapter that writes a WorkName's name and work spec id into the WorkName table.
 * OR IGNORE makes a conflicting row a silent no-op.
 */
package talnolor;

import androidx.work.impl.model.WorkName;

public final class WorkNameInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object obj) {
        WorkName workName = (WorkName) obj;
        // A null field goes to B0 and a non-null one to x. Index 1 is name and index 2 is
        // work_spec_id, matching the column order in the SQL from b.
        if (workName.getName() == null) {
            statement.B0(1);
        } else {
            statement.x(1, workName.getName());
        }
        if (workName.getWorkSpecId() == null) {
            statement.B0(2);
        } else {
            statement.x(2, workName.getWorkSpecId());
        }
    }

    public WorkNameInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
