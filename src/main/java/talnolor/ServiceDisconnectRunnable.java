/*
 * Reports a lost service connection by calling the client's a with code 2 and the text Service
 * disconnected.
 */
package talnolor;

public final class ServiceDisconnectRunnable implements Runnable {
    public final vwe client;

    public ServiceDisconnectRunnable(vwe client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.a(2, "Service disconnected");
    }
}
