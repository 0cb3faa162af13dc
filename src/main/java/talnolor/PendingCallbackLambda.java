/*
 * Calls the controller's onRefresh callback when the controller is enabled, ignores its own
 * argument, and always returns Unit.
 */
package talnolor;

import kotlin.jvm.internal.Lambda;

public final class PendingCallbackLambda extends Lambda implements Function1 {
    public final DialogController2 controller;

    public PendingCallbackLambda(DialogController2 dialogController2) {
        super(1);
        this.controller = dialogController2;
    }

    @Override
    public final Object invoke(Object offset) {
        DialogController2 controller = this.controller;
        // enabled is read on each call, so a later change to it takes effect on the next
        // invocation.
        if (controller.enabled) {
            controller.onRefresh.invoke();
        }
        return Unit.INSTANCE;
    }
}
