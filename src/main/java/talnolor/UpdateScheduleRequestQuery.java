package talnolor;

/**
 * Sets schedule_requested_at for one workspec row.
 */
public final class UpdateScheduleRequestQuery extends SqlStatementBase {
    public UpdateScheduleRequestQuery(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Binds the timestamp first, then the row id.
        return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
    }
}
