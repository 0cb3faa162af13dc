/*
 * Holds the suspended state of the performRegistration coroutine, the saved context and handler
 * plus the label and result, so that method can be re-entered on resume.
 */
package talnolor;

import android.content.Context;

@DebugMetadata(c = "de.talnolor.notification.registration.CloudPushRegistrationHandler", f = "CloudPushRegistrationHandler.kt", l = {49}, m = "performRegistration")
public final class CloudPushRegistrationContinuation extends ContinuationImpl {
    public Context L$0;
    public CloudPushRegistrationHandler L$1;
    public int label;
    public Object result;
    public final CloudPushRegistrationHandler this$0;

    public CloudPushRegistrationContinuation(CloudPushRegistrationHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells performRegistration this is a resumption, so it
        // continues from the saved label and fields rather than starting fresh.
        this.label |= 0x80000000;
        int stability = CloudPushRegistrationHandler.stability;
        return this.this$0.performRegistration(null, null, null, false, this);
    }
}
