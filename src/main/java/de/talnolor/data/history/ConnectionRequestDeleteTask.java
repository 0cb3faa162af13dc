/*
 * Runnable that erases one stored connection request: its serialized form in the request
 * preferences, plus the timestamp, usage-level and favorite entries in the metadata preferences,
 * all under the same key.
 */
package de.talnolor.data.history;

import talnolor.PreferenceStore2;
import talnolor.StorageUtils;

/**
 * Removes a stored connection request and its metadata.
 */
public final class ConnectionRequestDeleteTask implements Runnable {

    public final ConnectionRequestParamsHistoryStore store;
    public final String key;

    public ConnectionRequestDeleteTask(ConnectionRequestParamsHistoryStore store, String key) {
        this.store = store;
        this.key = key;
    }


    @Override
    public final void run() {
        String idx = key;
        PreferenceStore2 reqp = StorageUtils.getPrefs("favoritenlist_reqp");
        PreferenceStore2 data = StorageUtils.getPrefs("favoritenlist_data");

        reqp.remove(idx);
        data.remove(idx + "TIMESTAMP");
        data.remove(idx + "USAGELEVEL");
        data.remove(idx + "ISFAVORITE");
    }
}
