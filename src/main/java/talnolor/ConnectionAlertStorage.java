/*
 * Stores connection alerts in three stores, all keyed by the connection checksum: the connection
 * itself, the serialized ReminderConfig text and, when present, the encoded request parameters.
 * loadAlert rebuilds a ReminderConfig only when both the connection and the config text are found
 * for the id.
 */
package talnolor;

public final class ConnectionAlertStorage {
    public static ConnectionAlertStorage instance;
    public final PreferenceStore2 alertStore = StorageUtils.getPrefs("connectionAlertStorage_alerts");
    public final ConnectionStorage connectionStore = new ConnectionStorage("connectionAlertStorage_connection");
    public final PreferenceStore2 requestParamStore = StorageUtils.getPrefs("connectionAlertStorage_reqParams");

    public final boolean hasAlert(Connection c) {
        // A null connection counts as having no alert, and only the alert store is consulted.
        return c != null && this.alertStore.contains(c.getChecksum());
    }

    public final ReminderConfig loadAlert(String id) {
        ReminderConfig result = null;
        if (id == null) {
            return null;
        }
        ConnectionStorage.StoredConnection connData = this.connectionStore.loadConnectionData(id);
        String configData = this.alertStore.get(id);
        if (connData != null && configData != null) {
            ConnectionRequest2 cr = ConnectionRequest2.Companion.parse(this.requestParamStore.get(id));
            result = new ReminderConfig(connData.connection, cr, configData);
        }
        return result;
    }

    public final void saveAlert(ReminderConfig cfg) {
        String connId = cfg.connection.getChecksum();
        ConnectionRequest2 cr = cfg.requestParams;
        this.connectionStore.saveConnection(new ConnectionStorage.StoredConnection(connId, cfg.connection, null, cr));
        this.alertStore.put(connId, cfg.serialize());
        // With no request parameters nothing is written to that store, so an entry saved earlier
        // under the same checksum stays in place.
        if (cr != null) {
            this.requestParamStore.put(connId, cr.encode(0));
        }
    }
}
