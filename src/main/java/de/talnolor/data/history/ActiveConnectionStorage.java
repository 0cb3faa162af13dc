package de.talnolor.data.history;

import talnolor.ConnectionStorage;

import java.util.List;

/**
 * Data storage for the currently selected connection.
 *
 * Additional functionality:
 * <ul>
 * <li>Only the first stored connection is used.</li>
 * <li>A connection can only be deleted matching the key of first stored connection.</li>
 * </ul>
 */
class ActiveConnectionStorage extends ConnectionStorage {

    /**
     * Shared instance created lazily by getInstance; not synchronized.
     */
    public static ActiveConnectionStorage instance;

    /**
     * On first use the active key is taken from the first stored key, so a restart keeps the
     * previously active connection.
     */
    public static ActiveConnectionStorage getInstance() {
        if (instance == null) {
            ActiveConnectionStorage storage = new ActiveConnectionStorage("active_connections");
            // restore
            List<String> keys = storage.getConnectionKeys();
            if (keys.size() > 0) {
                storage.activeKey = keys.get(0);
            }
            instance = storage;
        }
        return instance;
    }

    /**
     * Key of the currently stored active connection.
     */
    public String activeKey;

    /**
     * Constructor. Use {@link #getInstance()} for the shared instance.
     *
     * @param name name of the storage
     */
    public ActiveConnectionStorage(String name) {
        super(name);
    }

    /**
     * Deletes a connection from the database.
     * <p>
     * The connection is only deleted if the given key matches the active key.
     *
     * @param keyHashCode hash code of the connection data
     * @return true if the connection was deleted, false otherwise
     */
    @Override
    public boolean deleteConnection(String keyHashCode) {
        // Keys other than the active one are ignored, so deletions aimed at other connections
        // leave this storage untouched.
        if (activeKey != null && activeKey.equals(keyHashCode)) {
            boolean deleted = super.deleteConnection(keyHashCode);
            // The active key is cleared only if the underlying delete succeeded.
            if (deleted) {
                activeKey = null;
            }
            return deleted;
        }
        return false;
    }

    /**
     * Saves the given connection in the database.
     * <p>
     * Each previous entry will be replaced by the new one.
     *
     * @param data connection data
     */
    @Override
    public void saveConnection(StoredConnection data) {
        // The previous entry is removed before saving so the storage holds only one connection.
        if (activeKey != null) {
            deleteConnection(activeKey);
        }
        super.saveConnection(data);
        // The new key becomes active only after the save call has returned.
        activeKey = data.key;
    }
}
