/*
 * Tracks bindings to services, keyed by action and a flag, through one process-wide
 * ServiceConnectionManager2. getInstance creates that instance lazily under LOCK from the
 * application context and main looper. unbindService removes one connection from the key's holder.
 * When the holder becomes empty, it schedules a delayed message instead of acting at once.
 */
package talnolor;

import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.Message;

public abstract class ServiceConnectionManager {
    public static HandlerThread handlerThread;
    public static final Object LOCK = new Object();
    public static ServiceConnectionManager2 instance;

    /**
     * The first caller's context decides the instance. The application context is used, so the
     * singleton does not keep a shorter-lived context such as an activity.
     */
    public static ServiceConnectionManager2 getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ServiceConnectionManager2(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return instance;
    }

    /**
     * Assumes this is a ServiceConnectionManager2; the cast fails otherwise. An unknown key and a
     * connection never added under it both throw IllegalStateException, so every unbind must match
     * an earlier bind with the same action and flag. The empty check and the posting happen while
     * holding the connections lock. The message, with what 0 and carrying the key, is delivered
     * after bindTimeoutMs.
     */
    public void unbindService(String action, ServiceConnection serviceConnection, boolean flag) {
        ServiceKey serviceKey = new ServiceKey(action, flag);
        ServiceConnectionManager2 serviceConnectionManager2 = (ServiceConnectionManager2) this;
        Preconditions.checkNotNull(serviceConnection, "ServiceConnection must not be null");
        synchronized (serviceConnectionManager2.connections) {
            ServiceConnectionHolder2 serviceConnectionHolder2 = (ServiceConnectionHolder2) serviceConnectionManager2.connections.get(serviceKey);
            if (serviceConnectionHolder2 == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: ".concat(serviceKey.toString()));
            }
            if (serviceConnectionHolder2.connections.containsKey(serviceConnection)) {
                serviceConnectionHolder2.connections.remove(serviceConnection);
                if (serviceConnectionHolder2.connections.isEmpty()) {
                    Message message = serviceConnectionManager2.handler.obtainMessage(0, serviceKey);
                    serviceConnectionManager2.handler.sendMessageDelayed(message, serviceConnectionManager2.bindTimeoutMs);
                }
            } else {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=".concat(serviceKey.toString()));
            }
        }
    }

    public abstract void onTypefaceRequestFailed(int reason);

    public abstract void onTypefaceRetrieved(Typeface typeface, boolean flag);
}
