/*
 * Builds a ServiceClient from the connection arguments, passing every argument through unchanged
 * except the options object.
 */
package talnolor;

import android.content.Context;
import android.os.Looper;

public final class ConnectionClientFactory extends ApiDescriptor.ClientBuilder {
    @Override
    public final ApiDescriptor.Client createClient(Context context, Looper looper, AccountAuthRequest accountAuthRequest, Object obj, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener) {
        // The options object must be a NullKey or null; any other type throws ClassCastException
        // here.
        NullKey options = (NullKey) obj;
        return new ServiceClient(context, looper, accountAuthRequest, options, callbacks, failedListener);
    }
}
