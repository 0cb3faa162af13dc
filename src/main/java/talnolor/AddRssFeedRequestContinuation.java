/*
 * Holds the suspension state of PushAboClient.addRSSFeedRequest, and resumes it by calling that
 * method again with this continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciSubscriptionService", f = "HciSubscriptionService.kt", l = {371}, m = "addRSSFeedRequest")
public final class AddRssFeedRequestContinuation extends ContinuationImpl {
    public PushAboClient savedService;
    public Object owner;
    public int result;
    public final PushAboClient outer;

    public AddRssFeedRequestContinuation(PushAboClient service, ContinuationImpl completion) {
        super(completion);
        this.outer = service;
    }

    @Override 
    public final Object invokeSuspend(Object object) throws TalnolorException2 {
        // owner receives the value delivered on resumption so the re-entered method can read it.
        this.owner = object;
        // Marks the continuation as resumed.
        this.result |= 0x80000000;
        // The sign bit set in result tells addRSSFeedRequest that this call is a resumption and
        // not a fresh call.
        return this.outer.addRSSFeedRequest(null, null, null, this);
    }
}
