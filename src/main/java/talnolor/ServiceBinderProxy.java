/*
 * BinderWrapper subtype that passes the binder and the transport name unchanged to its parent.
 */
package talnolor;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderWrapper {
    public ServiceBinderProxy(IBinder innerBinder, String transportName) {
        super(innerBinder, transportName);
    }
}
