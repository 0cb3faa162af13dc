/*
 * Continuation object for the suspending tile download. It keeps the downloader, the target, the
 * file, the resume result and the label.
 */
package talnolor;

import java.io.File;

@DebugMetadata(c = "de.talnolor.maps.utils.OfflineTileArchiveUpdater", f = "OfflineTileArchiveUpdater.kt", l = {73}, m = "download-0E7RQCE")
public final class OfflineTileDownloadContinuation extends ContinuationImpl {
    public TileDownloader L$0;
    public TileDownloader.DownloadTarget L$1;
    public File L$2;
    public Object result;
    public int label;
    public final TileDownloader tileDownloader;

    public OfflineTileDownloadContinuation(TileDownloader tileDownloader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.tileDownloader = tileDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark this object as a resumed continuation.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.tileDownloader.download(null, null, this);
        // The suspended marker is passed back as is. Any other outcome is boxed in a ResultWrapper
        // before it is returned.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new ResultWrapper<>(outcome);
    }
}
