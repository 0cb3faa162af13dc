/*
 * SQL statement that sets subscribedChannelIds on every journey_abo row, since it has no WHERE
 * clause; the ? takes the new value.
 */
package talnolor;

public final class UpdateChannelSubscriptionsQuery extends kdb {
    public UpdateChannelSubscriptionsQuery(Database database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE journey_abo SET subscribedChannelIds = ?";
    }
}
