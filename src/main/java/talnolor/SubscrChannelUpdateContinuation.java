package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciSubscriptionService", f = "HciSubscriptionService.kt", l = {238}, m = "subscrChannelUpdateRequest")
public final class SubscrChannelUpdateContinuation extends ContinuationImpl {
    public PushAboClient service;
    public Object result;
    public int label;
    public final PushAboClient this$0;


    public SubscrChannelUpdateContinuation(PushAboClient importantChange, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = importantChange;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws TalnolorException2 {
        this.result = obj;
        // The sign bit marks a resume, so subscrChannelUpdateRequest continues from the label and
        // result held here and may throw TalnolorException2.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.subscrChannelUpdateRequest(null, null, this);
    }
}
