/*
 * Saves the state of a suspended downloadRssFeedsFromHci call on RssRepository and resumes it when
 * its awaited result arrives.
 */
package talnolor;

import android.content.Context;

import de.talnolor.data.rss.RssRepository;

@DebugMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {183}, m = "downloadRssFeedsFromHci")
public final class DownloadRssFeedsContinuation extends ContinuationImpl {
    public RssRepository L$0;
    public Context context;
    public Object result;
    public int label;
    public final RssRepository this$0;

    public DownloadRssFeedsContinuation(RssRepository rssRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = rssRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as resumed, so the target method
        // continues from saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // The context argument is passed as null. The resumed call gets this continuation, whose
        // fields carry the saved values.
        return this.this$0.downloadRssFeedsFromHci(null, this);
    }
}
