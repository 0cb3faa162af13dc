/*
 * Suspension state for RssRepository.update. It keeps the channel and the last resumed result
 * between suspension points. invokeSuspend stores the result, sets the top bit of label, and calls
 * update again with this frame.
 */
package talnolor;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssRepository;

@CoroutineDebugInfo(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {314, 315}, m = "update")
public final class RssUpdateContinuation extends CoroutineFrame {
    public RssChannel channel;
    public final RssRepository repository;
    public Object result;
    public int label;

    public RssUpdateContinuation(RssRepository rssRepository, CoroutineFrame completion) {
        super(completion);
        this.repository = rssRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.update(null, null, this);
    }
}
