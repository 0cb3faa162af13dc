/*
 * Configures a RemoteServiceClient for one bound service by supplying a fixed minimum version, the
 * interface descriptor and the start action. It also turns the returned binder into a service
 * interface, and the constructor forwards every argument unchanged to the base class.
 */
package talnolor;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementClient extends RemoteServiceClient {
    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.gms.measurement.START";
    }

    public MeasurementClient(Context context, Looper looper, ServiceConnectionManager2 serviceConnectionManager2, ClientConfig clientConfig, int i, RemoteServiceClient.ConnectionListener connectionListener, RemoteServiceClient.FailureListener failureListener, String str) {
        super(context, looper, serviceConnectionManager2, clientConfig, i, connectionListener, failureListener, str);
    }

    @Override
    public final IInterface asServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // This descriptor must match getServiceDescriptor. A same-process local interface that is
        // a ServiceProxy is returned directly, and anything else is wrapped in a binder proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (queryLocalInterface instanceof ServiceProxy) {
            return (ServiceProxy) queryLocalInterface;
        }
        return new MeasurementServiceBinderProxy(iBinder);
    }
}
