package de.talnolor.data.history;

import talnolor.Connection;

import java.util.List;

/**
 * Repository view limited to connections holding the active role; at most one such connection is
 * kept.
 */
public class ActiveConnectionRepository extends RoleAwareConnectionHistoryRepository {
    public ActiveConnectionRepository() {
        super(ConnectionHistoryItem.ROLE_ACTIVE);
    }

    @Override
    public void restoreDeletedItem() {
        // currently only one active connection supported
    }

    @Override
    public void addItems(List<? extends Connection> cList) {
        // not supported
    }

    /**
     * Removing all items also purges the deletion buffer, so a deleted active connection cannot be
     * restored afterwards.
     */
    @Override
    public void deleteAll() {
        super.deleteAll();

        // in any case: when deleting all, directly remove all items from the deletion set
        finallyRemoveDeletedItem();
    }

    /**
     * Returns the first item of the filtered list, or null when no active connection is stored.
     */
    public HistoryItem<Connection> getItem() {
        // only one item is allowed!
        List<HistoryItem<Connection>> items = getItems();
        return items.size() > 0 ? items.get(0) : null;
    }

    /**
     * Deleting a connection that is not the active one does nothing; a matching one clears the
     * whole repository.
     */
    @Override
    public void delete(Connection data) {
        if (getItem(data) != null) {
            deleteAll();
        }
    }

    @Override
    public boolean markAsFavorite(Connection data, boolean favorite) {
        // not supported for active connections
        return false;
    }

    /**
     * Storing a different connection first removes the existing one, which keeps the single-item
     * rule; storing the same connection again only updates it.
     */
    @Override
    public boolean put(ConnectionHistoryRepository.ConnectionData data) {
        if (getItems().size() > 0 && getItem(data.getConnection()) == null) {
            // new item is set -> delete all existing ones
            deleteAll();
        }
        // if the item is already the stored one, it is simply stored again
        return super.put(data);
    }
}
