/*
 * Fails one IPC request with a timeout IpcException if it is still pending when run, then has the
 * client check whether it is idle.
 */
package talnolor;

import android.util.Log;

public final class RequestTimeoutRunnable implements Runnable {
    public final MessengerIpcClient client;
    public final IpcRequest request;

    public RequestTimeoutRunnable(MessengerIpcClient messengerIpcClient, IpcRequest ipcRequest) {
        this.client = messengerIpcClient;
        this.request = ipcRequest;
    }

    @Override
    public final void run() {
        MessengerIpcClient messengerIpcClient = this.client;
        int requestId = this.request.requestId;
        // Holding the client's monitor makes the lookup and the removal one step relative to other
        // code synchronized on the client. A request that was already answered and removed is left
        // alone.
        synchronized(messengerIpcClient) {
            IpcRequest pending = (IpcRequest)messengerIpcClient.pendingRequests.get(requestId);
            if (pending != null) {
                Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                messengerIpcClient.pendingRequests.remove(requestId);
                pending.fail(new IpcException("Timed out waiting for response", null));
                messengerIpcClient.checkIdle();
            }
        }
    }
}
