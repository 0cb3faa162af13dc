/*
 * Holds the suspended state of RssRepository.updatePushId: channel, channelId, pushId and
 * resultState persist between suspensions, and invokeSuspend stores the resumed value, sets
 * label's sign bit and re-enters updatePushId with this object.
 */
package talnolor;

import de.talnolor.data.rss.RssRepository;

@DebugMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {311, 48, 50}, m = "updatePushId")
public final class UpdatePushIdContinuation extends ContinuationImpl {
    public Object result;
    public final RssRepository repository;

    public Object resultState;
    public RssChannel channel;
    public String channelId;
    public int label;
    public String pushId;

    public UpdatePushIdContinuation(RssRepository rssRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = rssRepository;
    }

    @Override // talnolor.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updatePushId(null, null, this);
    }
}
