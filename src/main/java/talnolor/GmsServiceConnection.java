/*
 * A ServiceConnection for a GMS client that passes binding results back to the client's Handler as
 * messages. On connect, it stores a service broker under serviceBrokerLock and queues a callback
 * task. On a null binder or a disconnect, it posts status messages instead. Each message carries a
 * generation number so the client can match it to the binding attempt it belongs to.
 */
package talnolor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final GmsClient client;
    /**
     * The client's generation when this connection was created. It is sent as arg1 on the connect
     * and disconnect messages.
     */
    public final int clientGeneration;

    public GmsServiceConnection(GmsClient gmsClient, int i) {
        this.client = gmsClient;
        this.clientGeneration = i;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A null binder counts as a failed connection. The client's state is read under stateLock
        // so that it is consistent.
        if (iBinder == null) {
            GmsClient gmsClient = this.client;
            int state;
            synchronized (gmsClient.stateLock) {
                state = gmsClient.connectionState;
            }
            int what;
            // In state 3 the client also records that the binder was lost while connecting, and
            // posts message 5 instead of 4.
            if (state == 3) {
                this.client.binderLostWhileConnecting = true;
                what = 5;
            } else {
                what = 4;
            }
            Handler handler = this.client.handler;
            // This path uses the client's current generationCounter value, not the stored
            // clientGeneration, and sends 16 as arg2.
            handler.sendMessage(handler.obtainMessage(what, this.client.generationCounter.get(), 16));
            return;
        }
        synchronized (this.client.serviceBrokerLock) {
            GmsClient lockedClient = this.client;
            // queryLocalInterface returns a non-null object only when the service runs in this
            // process. Otherwise the binder is wrapped in a proxy for remote calls.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            if (localInterface == null || !(localInterface instanceof ServiceBrokerInterface)) {
                lockedClient.serviceBroker = new ServiceBrokerProxy(iBinder);
            } else {
                lockedClient.serviceBroker = (ServiceBrokerInterface) localInterface;
            }
        }
        GmsClient connectedClient = this.client;
        int generation = this.clientGeneration;
        connectedClient.getClass();
        ClientCallbackTask clientCallbackTask = new ClientCallbackTask(connectedClient, 0);
        Handler handler = connectedClient.handler;
        // Message 7 carries the stored generation and the callback task, so the client's Handler
        // handles the connect on its own thread.
        handler.sendMessage(handler.obtainMessage(7, generation, -1, clientCallbackTask));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        GmsClient gmsClient = this.client;
        GmsClient current;
        synchronized (gmsClient.serviceBrokerLock) {
            current = this.client;
            // The broker is cleared under the same lock that set it, so no caller reads a stale
            // broker after a disconnect.
            current.serviceBroker = null;
        }
        current.handler.sendMessage(current.handler.obtainMessage(6, this.clientGeneration, 1));
    }
}
