/*
 * Runnable that initializes proxy notifications and then, on API 29 and above, compares the value
 * from h with the proxy_retention preference. It sends a request only when no value is stored or
 * the stored value differs. A ProxyRetentionSaver is attached as the success listener with the
 * context and that value. Finally, g is called whenever h returns true.
 */
package talnolor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class ProxyRetentionUpdater implements Runnable {
    public final FirebaseMessaging firebaseMessaging;

    public ProxyRetentionUpdater(FirebaseMessaging firebaseMessaging) {
        this.firebaseMessaging = firebaseMessaging;
    }

    @Override
    public final void run() {
        FirebaseMessaging firebaseMessaging = this.firebaseMessaging;
        Context context = firebaseMessaging.c;
        ProxyNotificationInitializer.initialize(context);
        // retainProxy is read from h once and reused for the comparison and the request, while the
        // final check calls h again.
        boolean retainProxy = firebaseMessaging.h();
        if (Build.VERSION.SDK_INT >= 29) {
            SharedPreferences preferences = ProxyPreferences.getPreferences(context);
            if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != retainProxy) {
                Rpc rpc = firebaseMessaging.d.c;
                PendingTask task;
                // Below a GMS version code of 241100000 no request is sent; the task is instead
                // created already failed with SERVICE_NOT_AVAILABLE.
                if (rpc.metadata.getGmsVersionCode() >= 241100000) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("proxy_retention", retainProxy);
                    MessengerClient client = MessengerClient.getInstance(rpc.context);
                    int requestId;
                    synchronized (client) {
                        // Request ids are taken under the client's lock so that concurrent senders
                        // get distinct ids.
                        requestId = client.nextRequestId++;
                    }
                    task = client.send(new BundleRequest(requestId, 4, bundle));
                } else {
                    IOException iOException = new IOException("SERVICE_NOT_AVAILABLE");
                    task = new PendingTask<>();
                    task.setException(iOException);
                }
                task.addOnSuccessListener(new DirectExecutor(), new ProxyRetentionSaver(context, retainProxy));
            }
        }
        if (firebaseMessaging.h()) {
            firebaseMessaging.g();
        }
    }
}
