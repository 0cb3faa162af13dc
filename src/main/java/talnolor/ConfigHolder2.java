/*
 * Holds a session and a selection callback as final fields. A shared EMPTY instance has both
 * fields null, and copy builds a new holder from a bit mask.
 */
package talnolor;

public final class ConfigHolder2 {
    public static final ConfigHolder2 EMPTY = new ConfigHolder2(null, null);
    public final Session session;
    public final SelectionEvent callback;

    public ConfigHolder2(Session session, SelectionEvent callback) {
        this.session = session;
        this.callback = callback;
    }

    /**
     * Each set bit in mask keeps the holder's own field: bit 1 keeps session and bit 2 keeps
     * callback, while a clear bit takes the new argument. For example, mask 1 keeps the old
     * session and uses newCallback.
     */
    public static ConfigHolder2 copy(final ConfigHolder2 holder,
                                     ChronologyHolder newSession, SelectionEvent newCallback, int mask) {
        final Session session = (mask & 1) != 0 ? holder.session : newSession;
        final SelectionEvent callback = (mask & 2) != 0 ? holder.callback : newCallback;
        // Dereferences holder, so a null holder fails with NullPointerException even when mask 0
        // reads none of its fields.
        holder.getClass();
        return new ConfigHolder2(session, callback);
    }
}
