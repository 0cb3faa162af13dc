package talnolor;

/**
 * Reusable SQL statement that sets subscribedChannelIds on the connection_abo row with a given id.
 * The channel ids are bound first and the id second, and IS also matches a null id.
 */
public final class UpdateSubscribedChannelsStatement extends SharedSQLiteStatement {
    public UpdateSubscribedChannelsStatement(Database demoDub) {
        super(demoDub);
    }

    @Override
    public final String createQuery() {
        return "UPDATE connection_abo SET subscribedChannelIds = ? WHERE id is ?";
    }
}
