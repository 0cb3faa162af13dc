/*
 * Push request action that registers the user id from PushRegistrationHandler with a subscription
 * service built from the context; cleanup has nothing to release.
 */
package talnolor;

import android.content.Context;

import de.talnolor.notification.registration.PushRegistrationHandler;

public final class PushRegistrationCallback implements PushRequestRunner.Action {
    public final Context applicationContext;

    public PushRegistrationCallback(Context context) {
        this.applicationContext = context;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final Object execute(Continuation continuation) throws RequestException {
        Context context = applicationContext;
        // The continuation must be a ContinuationImpl, and the result of register is returned
        // unchanged.
        return HciFactory.createSubscriptionService(context).register(PushRegistrationHandler.Companion.getInstance().getUserId(context), (ContinuationImpl) continuation);
    }
}
