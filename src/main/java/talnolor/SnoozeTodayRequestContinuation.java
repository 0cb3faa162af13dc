/*
 * Keeps the suspended state of snoozeTodayRequest: the fields hold its values between suspension
 * points, and invokeSuspend stores the resumed result and calls back into the service with this
 * continuation so the call can continue from its saved labelState.
 */
package talnolor;

import java.util.List;

@DebugMetadata(c = "de.talnolor.hci.service.HciSubscriptionService", f = "HciSubscriptionService.kt", l = {381, 390, 397}, m = "snoozeTodayRequest")
public final class SnoozeTodayRequestContinuation extends ContinuationImpl {
    public final PushAboClient serviceRef;
    public boolean flag;
    public SnoozeRequest request;
    public String subscriptionId;
    public Object rawStatusObj;
    public List list;
    public PushAboClient service;
    public Object result;
    public int index;
    public int labelState;

    public SnoozeTodayRequestContinuation(PushAboClient serviceRef, ContinuationImpl completion) {
        super(completion);
        this.serviceRef = serviceRef;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) throws TalnolorException2 {
        this.rawStatusObj = resultValue;
        // ORing in Integer.MIN_VALUE sets only the top bit of labelState and leaves the lower bits
        // as they were.
        this.labelState |= Integer.MIN_VALUE;
        return this.serviceRef.snoozeTodayRequest(null, false, null, null, this);
    }
}
