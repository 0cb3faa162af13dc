/*
 * Resumption state holding a channel, a visit and a result value between calls. On resume it
 * stores the value, sets label's sign bit and re-enters the repository's updateLastAccess with
 * this object.
 */
package talnolor;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssRepository;

@ContinuationMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {311, 54, 55}, m = "setVisited")
public final class SetVisitedContinuation extends ContinuationImpl {
    public final RssRepository repository;
    public Object suspendResult;
    public RssChannel channel;
    public Visit visit;
    public int label;
    public Object resultValue;

    public SetVisitedContinuation(RssRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.suspendResult = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateLastAccess(null, this);
    }
}
