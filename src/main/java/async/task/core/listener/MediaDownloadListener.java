package async.task.core.listener;

import de.rendavia.mticket.model.media.MediaFile;

import java.io.File;

/**
 * Told when a picture of a product has been downloaded.
 */
public interface MediaDownloadListener {

    void onMediaDownloaded(MediaFile mediaFile, File file);
}
