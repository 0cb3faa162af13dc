/*
 * A binder stub whose descriptor names the IGmsCallbacks interface; it keeps the ServiceClient and
 * the int version it was given.
 */
package talnolor;

public final class GmsCallbacksStub extends InterfaceBinder {
    public ServiceClient callbacks;
    public final int clientVersion;

    public GmsCallbacksStub(ServiceClient callbacks, int i) {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
        this.callbacks = callbacks;
        this.clientVersion = i;
    }
}
