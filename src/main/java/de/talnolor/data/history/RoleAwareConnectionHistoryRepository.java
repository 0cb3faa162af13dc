/*
 * View over the shared connection repository that shows only items with one role, ordered by
 * ConnectionHistoryComparator. Writes and deletes are forwarded to that repository together with
 * the role.
 */
package de.talnolor.data.history;

import de.talnolor.utils.DateTimeUtils;

import talnolor.Connection;

class RoleAwareConnectionHistoryRepository extends FilteredHistoryRepository<Connection> {

    public final int role;

    public RoleAwareConnectionHistoryRepository(@ConnectionHistoryItem.ConnectionRoles int role) {
        super(History.getConnectionRepository(),
                new Filter<Connection>() {
                    @Override
                    public boolean isAccepted(HistoryItem<Connection> item) {
                        // Uses the constructor parameter, because the role field is assigned only
                        // after the super call returns.
                        return item instanceof ConnectionHistoryItem
                                && ((ConnectionHistoryItem) item).hasRoles(role);
                    }
                },
                new ConnectionHistoryComparator()
        );
        this.role = role;
    }

    @Override
    public void deleteAll() {
        // do not delete from the inherited repository
        // instead: call delete on each single item

        for (HistoryItem<Connection> item : getItems()) {
            // Iterates over this view's filtered items only, so items without this role are never
            // passed to delete.
            History.getConnectionRepository().delete(item.getData(), role);
        }
    }

    @Override
    public void delete(Connection data) {
        History.getConnectionRepository().delete(data, role);
    }

    @Override
    public boolean put(Connection data) {
        boolean putDone = false;
        // A null connection is not stored and yields false; otherwise the current time serves as
        // the request timestamp.
        if (data != null) {
            putDone = put(new ConnectionHistoryRepository.ConnectionData(null, data, DateTimeUtils.now()));
        }
        return putDone;
    }

    public boolean put(ConnectionHistoryRepository.ConnectionData data) {
        return History.getConnectionRepository().put(data, role);
    }
}
