/*
 * Prepared SQL statement that sets the pushId of one channel row, chosen by its id.
 */
package talnolor;

public final class ChannelPushIdUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE channel SET pushId = ? WHERE id = ?";
    }

    public ChannelPushIdUpdate(Database database) {
        super(database);
    }
}
