/*
 * Shares one service binding per connection config among many callers. On first use, bindService
 * creates and binds a holder; on later uses it adds the caller to the existing holder. Every
 * lookup and change of the connections map happens under a lock on that map. The handler, built on
 * the given looper, receives messages tied to configs.
 */
package talnolor;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionManager2 extends ServiceConnectionManager {
    public final HashMap connections = new HashMap<>();
    public final Context context;
    public volatile ConnectionHandler handler;
    public final ConnectionTracker connectionTracker;
    public final long bindTimeoutMs;
    public final long unbindDelayMs;

    public ServiceConnectionManager2(Context context, Looper looper) {
        HandlerCallback handlerCallback = new HandlerCallback(this);
        this.context = context.getApplicationContext();
        ConnectionHandler connectionHandler = new ConnectionHandler(looper, handlerCallback);
        Looper.getMainLooper();
        this.handler = connectionHandler;
        this.connectionTracker = ConnectionTracker.getInstance();
        this.bindTimeoutMs = 5000L;
        this.unbindDelayMs = 300000L;
    }

    public final boolean bindService(ConnectionConfig config, TrackedServiceConnection connection, String str, Executor executor) {
        Executor executor2;
        boolean z;
        synchronized (this.connections) {
            ServiceConnectionHolder2 serviceConnectionHolder2 = (ServiceConnectionHolder2) this.connections.get(config);
            if (executor == null) {
                executor2 = null;
            } else {
                executor2 = executor;
            }
            if (serviceConnectionHolder2 == null) {
                serviceConnectionHolder2 = new ServiceConnectionHolder2(this, config);
                serviceConnectionHolder2.connections.put(connection, connection);
                serviceConnectionHolder2.bindService(str, executor2);
                this.connections.put(config, serviceConnectionHolder2);
            } else {
                // Cancels any pending message with what 0 for this config, so that message does
                // not act on the holder after the new caller joins.
                this.handler.removeMessages(0, config);
                // A connection may be registered only once per config; binding the same connection
                // again throws IllegalStateException.
                if (serviceConnectionHolder2.connections.containsKey(connection)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=".concat(config.toString()));
                }
                serviceConnectionHolder2.connections.put(connection, connection);
                int i = serviceConnectionHolder2.state;
                // State 1 hands the holder's stored component name and binder to the new caller at
                // once. State 2 starts a new bind. Any other state only adds the caller.
                if (i == 1) {
                    connection.onServiceConnected(serviceConnectionHolder2.componentName, serviceConnectionHolder2.binder);
                } else if (i == 2) {
                    serviceConnectionHolder2.bindService(str, executor2);
                }
            }
            // The result is the holder's bound flag, read inside the lock.
            z = serviceConnectionHolder2.bound;
        }
        return z;
    }
}
