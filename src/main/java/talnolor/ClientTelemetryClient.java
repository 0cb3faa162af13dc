/*
 * Client for the client telemetry service: it passes 270 as a fixed id to ServiceClient and
 * supplies the descriptor, start action, minimum APK version and API features that binding needs.
 * Once the service connects, createServiceInterface turns the returned binder into a
 * ClientTelemetryServiceProxy. The TelemetryOptions are kept, but the request extras are always an
 * empty Bundle.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClientTelemetryClient extends ServiceClient {

    public final TelemetryOptions options;

    public ClientTelemetryClient(Context context, Looper looper, AccountAuthRequest clientSettings, TelemetryOptions options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        ClientTelemetryServiceProxy binder;

        // A null binder gives a null interface instead of a proxy.
        if (iBinder == null) {
            binder = null;
        } else {
            String name = "com.google.android.gms.common.internal.service.IClientTelemetryService";
            // When the service runs in the same process, queryLocalInterface returns a local
            // object; that object is reused only if it already is a ClientTelemetryServiceProxy,
            // and any other result is wrapped in a new proxy with the same descriptor.
            IInterface iProxy = iBinder.queryLocalInterface(name);

            if (iProxy instanceof ClientTelemetryServiceProxy) {
                binder = (ClientTelemetryServiceProxy) iProxy;
            } else {
                binder = new ClientTelemetryServiceProxy(iBinder, name);
            }
        }

        return binder;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        // This must be the same descriptor string that createServiceInterface uses for
        // queryLocalInterface and the proxy.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        // options is only checked for null here and adds nothing to the extras.
        options.getClass();
        return new Bundle();
    }
}
