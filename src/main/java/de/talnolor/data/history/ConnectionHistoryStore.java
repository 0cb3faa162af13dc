/*
 * Persists connection history items into two storages chosen by role: saved trips go to a
 * favorites storage and the active connection goes to the shared active-connection storage.
 * Storing an item writes it to each storage whose role it has and removes it from the other.
 * Loading merges both back into one item with the combined roles. Keys from both storages are
 * merged without duplicates.
 */
package de.talnolor.data.history;

import talnolor.Connection;
import talnolor.ConnectionStorage;

import java.util.HashSet;
import java.util.Set;

class ConnectionHistoryStore implements HistoryStore<Connection> {

    public final ConnectionStorage favoriteStore;
    public final ActiveConnectionStorage activeStore;

    public ConnectionHistoryStore() {
        favoriteStore = new ConnectionStorage("favorite_connections");
        activeStore = ActiveConnectionStorage.getInstance();
    }

    @Override
    public void clear() {
        favoriteStore.clear();
        activeStore.clear();
    }

    @Override
    public void deleteItem(String key) {
        // Deleting from both storages covers items with either role; the active storage removes
        // the key only if it is the one currently active.
        favoriteStore.deleteConnection(key);
        activeStore.deleteConnection(key);
    }

    @Override
    public Iterable<String> getKeys() {
        Set<String> uniqueKeys = new HashSet<>(favoriteStore.getConnectionKeys());
        uniqueKeys.addAll(activeStore.getConnectionKeys());
        return uniqueKeys;
    }

    private void saveToStore(HistoryItem<Connection> item) {
        if (!(item instanceof ConnectionHistoryItem)) {
            return;
        }
        ConnectionHistoryItem connection = (ConnectionHistoryItem) item;

        ConnectionStorage.StoredConnection connectionData = new ConnectionStorage.StoredConnection(connection.getKey(),
                connection.getData(), connection.getRequestTimestamp(), null);

        // favorites storage
        if (connection.hasRoles(ConnectionHistoryItem.ROLE_SAVED_TRIP)) {
            favoriteStore.saveConnection(connectionData);
        } else {
            favoriteStore.deleteConnection(connection.getKey());
        }

        // fahrten storage
        if (connection.hasRoles(ConnectionHistoryItem.ROLE_ACTIVE)) {
            activeStore.saveConnection(connectionData);
        } else {
            activeStore.deleteConnection(connection.getKey());
        }
    }

    @Override
    public void storeItem(HistoryItem<Connection> item) {
        saveToStore(item);
    }

    @Override
    public ConnectionHistoryItem loadItem(String key) {
        ConnectionStorage.StoredConnection favorites = favoriteStore.loadConnectionData(key);
        ConnectionStorage.StoredConnection fahrten = activeStore.loadConnectionData(key);

        if (favorites == null && fahrten == null) {
            return null;
        }

        // Roles are rebuilt from where the key was found: a key present in both storages gives
        // ROLE_SAVED_TRIP | ROLE_ACTIVE = 2 | 1 = 3.
        int roles = favorites != null ? ConnectionHistoryItem.ROLE_SAVED_TRIP : 0;
        if (fahrten != null) {
            roles |= ConnectionHistoryItem.ROLE_ACTIVE;
        }

        // favorites always matters
        ConnectionStorage.StoredConnection data = favorites != null ? favorites : fahrten;
        // When the key exists in both storages, the connection and request timestamp come from the
        // favorites copy.
        MutableConnectionHistoryItem item = new MutableConnectionHistoryItem(key, data.connection);
        item.setRequestTimestamp(data.requestTimestamp).addRoles(roles);
        return item;
    }
}
