package talnolor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public final class NullApiClient implements ApiClient.Connection, ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        throw null;
    }

    /**
     * Returns an empty, immutable set, so callers cannot add scopes to it.
     */
    @Override
    public final Set<Scope> getScopes() {
        return Collections.emptySet();
    }

    @Override
    public final void disconnect(String reason) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean requiresAccount() {
        return false;
    }

    @Override
    public final boolean isConnected() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean isServiceAvailable() {
        return false;
    }

    @Override
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void getRemoteService(AccountAccessor accessor, Set<Scope> scopes) {

    }

    @Override
    public final void unregister() {
        throw null;
    }

    @Override
    public final String getEndpointPackageName() {
        Checks.checkNotNull(null);
        throw null;
    }

    @Override
    public final void handleResponse(ResponseHolder response) {

    }

    @Override
    public final String getSessionId() {
        return null;
    }

    @Override
    public final void registerListener(ServiceClientBase.Listener listener) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final NameVersion[] getAvailableFeatures() {
        // Returns a new zero-length array on each call rather than null, so callers can iterate
        // over it directly.
        return new NameVersion[0];
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

}
