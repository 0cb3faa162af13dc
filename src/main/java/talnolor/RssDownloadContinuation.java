/*
 * Holds the suspended state of RssRepository.downloadRssFeeds: the repository, saved locals
 * including two lists and an iterator, the last result and the label.
 */
package talnolor;

import java.util.Iterator;
import java.util.List;

import de.talnolor.data.rss.RssRepository;

/* compiled from: RssRepository.kt */
@DebugMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {123, 129, 133}, m = "downloadRssFeeds")
public final class RssDownloadContinuation extends ContinuationImpl {
    public RssRepository L$0;
    public Object L$1;
    public List L$2;
    public List L$3;
    public Iterator L$4;
    public Object result;
    public int label;
    public final RssRepository this$0;

    public RssDownloadContinuation(RssRepository rssRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);

        this.this$0 = rssRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as resumed before it is passed back into
        // downloadRssFeeds with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return RssRepository.downloadRssFeeds(this.this$0, null, this);
    }
}
