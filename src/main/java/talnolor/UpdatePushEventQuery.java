/*
 * Reusable statement setting timestamp to received for push_event rows; IS lets a null aboId
 * match.
 */
package talnolor;

public final class UpdatePushEventQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE push_event SET timestamp = received WHERE aboId IS ?";
    }

    public UpdatePushEventQuery(Database db) {
        super(db);
    }
}
