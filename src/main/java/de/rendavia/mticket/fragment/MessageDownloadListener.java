package de.rendavia.mticket.fragment;

/**
 * Told how a download of the backend's messages ended.
 */
public interface MessageDownloadListener {

    void onMessageDownloadSuccessful();

    void onMessageDownloadNoChanges();

    void onMessageDownloadFailed();
}
