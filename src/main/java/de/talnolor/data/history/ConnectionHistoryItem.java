package de.talnolor.data.history;

import talnolor.Connection;
import talnolor.ConnectionRequest2;
import kotlinx.datetime.Instant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Special interface of {@link HistoryItem} to provide additional information of connections.
 *
 * The additional information are the request data that were used to search for this connection (as Instant and ConnectionRequest2),
 * and the roles this connection has.
 *
 * @see History
 */
public interface ConnectionHistoryItem extends HistoryItem<Connection> {

    /** Role of the active connection. */
    int ROLE_ACTIVE = 1;
    /** Role of a saved trip. */
    int ROLE_SAVED_TRIP = 2;

    /**
     * Source-only marker for int parameters that must hold one of the role constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ConnectionRoles {
    }

    /**
     * @return the roles that this connection is assigned with
     */
    int getRoles();

    /**
     * Tests the given role bits against this item's roles.
     */
    boolean hasRoles(int roleFlags);

    /**
     * @return the timestamp of the request that was used to search for this connection
     */
    Instant getRequestTimestamp();

    /**
     * @return the request that was used to search for this connection
     */
    ConnectionRequest2 getRequest();

    /**
     * @return <code>true</code> if the connection is expired
     */
    boolean isExpired();

    /** Companion object holding the <code>ConnectionRoles</code> values above. */
    final class Companion {
        @ConnectionRoles
        public static final int ROLE_ACTIVE = ConnectionHistoryItem.ROLE_ACTIVE;
        @ConnectionRoles
        public static final int ROLE_SAVED_TRIP = ConnectionHistoryItem.ROLE_SAVED_TRIP;

        public static final Companion INSTANCE = new Companion();
    }

    /**
     * Companion exposes the role constants as annotated fields.
     */
    Companion companion = Companion.INSTANCE;

}
