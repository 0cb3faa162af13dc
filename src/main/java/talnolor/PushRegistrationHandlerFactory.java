/*
 * Zero-argument function that returns whatever PushRegistrationHandler's companion createInstance
 * accessor gives on each call.
 */
package talnolor;

import de.talnolor.notification.registration.PushRegistrationHandler;

public final class PushRegistrationHandlerFactory implements Function0 {
    @Override
    public final Object invoke() {
        return PushRegistrationHandler.Companion._access$createInstance(
                PushRegistrationHandler.Companion);
    }
}
