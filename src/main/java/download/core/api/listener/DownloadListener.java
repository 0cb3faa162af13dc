package download.core.api.listener;

import de.rendavia.mticket.model.download.DownloadedMessage;

import java.io.File;

/**
 * Told about the download of a message's file.
 */
public interface DownloadListener {

    void onDownloadComplete(DownloadedMessage message, File file);

    void onLoadingStateChanged(boolean isLoading);
}
