/*
 * Holds the suspended state of the RSS channel update in PushSync. Channel lists, the current
 * channel and a live iterator are kept across suspension, and resuming re-enters
 * PushAboManager.syncRssPushIds with this object.
 */
package talnolor;

import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "de.talnolor.notification.net.PushSync", f = "PushSync.kt", l = {450, 457}, m = "updateRssChannels")
public final class RssChannelUpdateContinuation extends ContinuationImpl {
    public PushAboManager currentSync;
    public Object rawChannels;
    public List channelList;
    public Object currentChannel;
    public List pendingList;
    // The iterator is stored so that a loop over channels, suspended partway, continues at the
    // same element.
    public Iterator iterator;
    public Object result;
    public int stateBits;
    public final PushAboManager owner;

    public RssChannelUpdateContinuation(PushAboManager owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the continuation as being resumed, so the call continues from
        // saved state.
        this.stateBits |= Integer.MIN_VALUE;
        return PushAboManager.syncRssPushIds(this.owner, null, null, this);
    }
}
