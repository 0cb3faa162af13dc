/*
 * Continuation state for the createIntervalSubscription suspend call. The fields keep values that
 * must survive a suspension, and invokeSuspend stores the resumed result and re-enters
 * PushAboClient.q with this continuation.
 */
package talnolor;

import de.talnolor.data.IntervalPushAbo;

import java.util.List;

/**
 * Continuation callback for the suspend function createIntervalSubscription in
 * de.talnolor.hci.service.HciSubscriptionService.
 */
@sf2(c = "de.talnolor.hci.service.HciSubscriptionService", f = "HciSubscriptionService.kt", l = 702, m = "createIntervalSubscription")
public final class CreateIntervalSubscriptionContinuation extends ContinuationImpl {
    public final PushAboClient service;
    public IntervalPushAbo abo;
    public List channels;
    public ServiceDays subscriptionService;
    public SubscriptionChannel channel;
    public ConnectionRequest2 request;
    public Object result;
    public int label;

    public CreateIntervalSubscriptionContinuation(PushAboClient abo, ContinuationImpl completion) {
        super(completion);
        this.service = abo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its low bits, so the step recorded before suspension
        // is still there when q is re-entered.
        label |= Integer.MIN_VALUE;
        return service.q(null, null, this);
    }
}
