/*
 * Saves the local state of a push registration run between suspension points so it can resume.
 * invokeSuspend re-enters the handler's registration method with this object, which picks up its
 * progress from label and the saved fields.
 */
package talnolor;

import android.content.Context;

@DebugMetadata(c = "de.talnolor.notification.registration.SimplePushRegistrationHandler", f = "SimplePushRegistrationHandler.kt", l = {41, 43, 58, 59, 65, 76}, m = "performRegistration")
public final class PushRegistrationContinuation extends ContinuationImpl {

    // The fields from context to savedValue hold values that must survive a suspension inside the
    // registration method.
    public Context context;

    public String token;

    public boolean savedFlag;

    public SimplePushRegistrationHandler savedHandler;

    public Object savedValue;

    public Object result;

    public int label;

    public final SimplePushRegistrationHandler handler;

    public PushRegistrationContinuation(SimplePushRegistrationHandler simplePushRegistrationHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = simplePushRegistrationHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws Exception {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int flags = SimplePushRegistrationHandler.flags;
        return this.handler.performRegistration(null, null, null, false, this);
    }
}
