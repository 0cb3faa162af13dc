/*
 * Holds the suspended state of HciSubscriptionService.isBaimEnabled, with the value it resumes
 * with kept in result and its progress in label.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciSubscriptionService", f = "HciSubscriptionService.kt", l = {630}, m = "isBaimEnabled")
public final class IsBaimEnabledContinuation extends ContinuationImpl {
    public final HciSubscriptionService service;
    public Object result;
    public int label;

    public IsBaimEnabledContinuation(HciSubscriptionService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label is set before isBaimEnabled is re-entered with this object as its
        // continuation; the first argument is passed as null on resume.
        this.label |= 0x80000000;
        return service.isBaimEnabled(null, this);
    }
}
