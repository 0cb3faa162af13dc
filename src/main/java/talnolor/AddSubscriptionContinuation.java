/*
 * Holds the state of one suspended addSubscriptionRequest call so it can resume later. The saved
 * fields carry values between suspension points, result receives the resume value and label
 * records which point was reached; invokeSuspend stores the result and calls
 * addSubscriptionRequest again with this object.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciSubscriptionService", f = "HciSubscriptionService.kt", l = {107, 131, 146, 153}, m = "addSubscriptionRequest")
public final class AddSubscriptionContinuation extends ContinuationImpl {
    public HciSubscriptionService savedService;
    public String savedText;
    public Object savedValue;
    public Object savedOther;
    public HciServiceRequest savedRequest;
    public HciRequestFrame savedFrame;
    public HciServiceResult savedResponse;
    public Integer savedNumber;
    public int savedIndex;
    public Object result;
    public int label;
    public final HciSubscriptionService service;

    public AddSubscriptionContinuation(HciSubscriptionService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws HciServiceException, RequestFailedException {
        this.result = obj;
        // The sign bit of label marks a resumed call, so addSubscriptionRequest can tell this
        // continuation from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.service.addSubscriptionRequest(null, null, null, this);
    }
}
