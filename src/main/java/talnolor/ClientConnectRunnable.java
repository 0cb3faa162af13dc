/*
 * Handles a broker connection result for a task. It looks up the task's client holder by API key
 * and does nothing if none is registered. On success it marks the task connected and fetches the
 * remote service. A nonzero error code, or a SecurityException from the fetch, goes to the
 * holder's onConnectionFailed.
 */
package talnolor;

import android.util.Log;

public final class ClientConnectRunnable implements Runnable {
    public final ServiceBrokerTask task;
    public final ConnectionStatus connectionResult;

    public ClientConnectRunnable(ServiceBrokerTask task, ConnectionStatus connectionResult) {
        this.task = task;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void run() {
        ServiceBrokerTask task = this.task;
        ClientHolder clientHolder = (ClientHolder) task.manager.clientsByKey.get(task.apiKey);
        if (clientHolder == null) {
            return;
        }
        ConnectionStatus result = this.connectionResult;
        boolean success = result.errorCode == 0;
        if (success) {
            task.connected = true;
            ApiSpec.Client client = task.client;
            // Clients needing sign-in fetch the service only with the stored account accessor and
            // the task's own scopes; with no accessor nothing is fetched.
            if (client.requiresSignIn()) {
                if (task.connected) {
                    AccountAccessor callback = task.accountAccessor;
                    if (callback != null) {
                        client.getRemoteService(callback, task.scopes);
                    }
                }
                return;
            }
            try {
                client.getRemoteService((AccountAccessor) null, client.getScopes());
                return;
            } catch (SecurityException e) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                ApiSpec.Client clientToDisconnect = task.client;
                clientToDisconnect.disconnect("Failed to get service from broker.");
                // A broker failure is reported as status code 10, after the client has been
                // disconnected.
                ConnectionStatus failure = new ConnectionStatus(10);
                clientHolder.onConnectionFailed(failure, null);
                return;
            }
        }
        clientHolder.onConnectionFailed(result, null);
    }
}
