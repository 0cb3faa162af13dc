/*
 * Logs a FirebaseMessaging warning naming the request's intent action, then calls c(null) on the
 * request's b field.
 */
package talnolor;

import android.util.Log;

public final class IntentTimeoutTask implements Runnable {
    public final opd.a completer;

    public IntentTimeoutTask(opd.a completer) {
        this.completer = completer;
    }

    @Override
    public final void run() {
        opd.a request = this.completer;
        Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " finishing.");
        request.b.c(null);
    }
}
