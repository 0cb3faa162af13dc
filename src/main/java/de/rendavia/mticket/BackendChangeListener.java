/*
 * Callbacks for a backend switch: the old and new identifiers, and progress.
 */
package de.rendavia.mticket;

public interface BackendChangeListener {

    void onBackendChanged(String previousId, String newId);

    void onBackendChangeProgressUpdate(int progress);
}
