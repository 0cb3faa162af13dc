package talnolor;

import android.content.ComponentName;

/**
 * Immutable record tying a connection handle and a service stub to a component name.
 */
public final class ServiceConnectionHolder {
    public final ConnectionHandle connectionHolder;
    public final ComponentName componentName;
    public final ServiceStub serviceStub;

    public ServiceConnectionHolder(ConnectionHandle connectionHandle, ServiceStub stub, ComponentName componentName) {
        this.connectionHolder = connectionHandle;
        this.serviceStub = stub;
        this.componentName = componentName;
    }
}
