/*
 * An event callback that ignores the published event. It calls i() on the enclosing
 * FirebaseMessaging instance of the held object, but only when a() on that object returns true.
 */
package talnolor;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenListener implements EventCallback {
    public final FirebaseMessaging.a autoInit;

    public FirebaseTokenListener(FirebaseMessaging.a autoInit) {
        this.autoInit = autoInit;
    }

    @Override
    public final void handle(PublishedEvent event) {
        FirebaseMessaging.a init = this.autoInit;
        if (init.a()) {
            com.google.firebase.messaging.a staticState = FirebaseMessaging.m;
            init.this$0.i();
        }
    }
}
