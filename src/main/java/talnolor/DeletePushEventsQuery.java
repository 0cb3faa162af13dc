/*
 * Shared statement whose SQL has no WHERE clause, so it deletes every row of push_event.
 */
package talnolor;

public final class DeletePushEventsQuery extends SharedSQLiteStatement {
    public DeletePushEventsQuery(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM push_event";
    }
}
