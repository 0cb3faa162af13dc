/*
 * Receives a TopicsSync as the success result and calls its startIfNecessary only when the
 * messaging instance's f.a() check returns true; otherwise the result is ignored, and a result of
 * any other type fails the cast.
 */
package talnolor;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitTopicsListener implements SuccessCallback {
    public final FirebaseMessaging messaging;

    public AutoInitTopicsListener(FirebaseMessaging firebaseMessaging) {
        this.messaging = firebaseMessaging;
    }

    @Override // talnolor.SuccessCallback
    public final void onSuccess(Object obj) {
        TopicsSync topicsSync = (TopicsSync) obj;
        if (this.messaging.f.a()) {
            topicsSync.startIfNecessary();
        }
    }
}
