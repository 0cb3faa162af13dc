/*
 * Suspension state for the repository's clearPush coroutine: it holds a lock, an intermediate
 * result and the resume label, and on resume it stores the result, flags the label and reenters
 * clearPush with itself as continuation.
 */
package talnolor;

import de.talnolor.data.rss.RssRepository;

@DebugMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {311, 107, 108}, m = "clearPush")
public final class ClearPushContinuation extends ContinuationImpl {

    public Mutex mutex;

    public Object result;

    public final RssRepository repository;

    public Object state;

    public int label;

    public ClearPushContinuation(RssRepository rssRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = rssRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.clearPush(this);
    }
}
