/*
 * Registers for location updates on the client's API. Under the listener map's lock, it finds or
 * creates the listener transport for the request's listener key. It then sends either a
 * registration request or an update-registration request, depending on whether the API reports the
 * registration feature. Results reach the task result source through a status or registration
 * callback.
 */
package talnolor;

import com.google.android.gms.location.LocationRequest;

import java.util.Objects;

public final class LocationUpdateRunner implements RemoteApiCall {
    public final LocationCallbackRemover client;
    public final LocationRequest request;

    public LocationUpdateRunner(LocationCallbackRemover client, LocationRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(Object object, Object object2) {
        TaskResultSource resultCallback = (TaskResultSource)object2;
        LocationClientImpl api = (LocationClientImpl)object;
        ApiKey tag = LocationApiClient.CLIENT_KEY;
        LocationCallbackRemover remover = this.client;
        LocationRequest request = this.request;
        ListenerTransport entry;
        ListenerHandle handle = remover.getRequest();
        ListenerHandle.Key requestKey = handle.key;
        // The key identifies the listener in the map; a null key fails here, before anything is
        // registered.
        Objects.requireNonNull(requestKey);
        boolean hasFeature = api.hasFeature(LocationFeatures.REGISTRATION_API);
        synchronized (api.listeners) {
            ListenerTransport existingEntry = (ListenerTransport)api.listeners.get(requestKey);
            // With the registration feature, a new transport always replaces the stored one;
            // without it, an existing transport is reused.
            if (existingEntry == null || hasFeature) {
                entry = new ListenerTransport(remover);
                api.listeners.put(requestKey, entry);
            } else {
                LocationCallbackRemover remover2 = (LocationCallbackRemover)existingEntry.callback;
                synchronized (remover2) {
                    // Detach the previous handle before switching to the new one
                    ListenerHandle previous = remover2.request;
                    // Switching the stored remover to the new handle lets the reused transport
                    // serve the new request; clearing the old handle's listener and key detaches
                    // it.
                    if (previous != handle) {
                        previous.listener = null;
                        previous.key = null;
                        remover2.request = handle;
                    }
                    entry = existingEntry;
                    // Clearing this records that no old transport is being replaced in the request
                    // below.
                    existingEntry = null;
                }
            }
            if (hasFeature) {
                LocationService service = (LocationService)api.getService();
                int identityHashCode = System.identityHashCode(requestKey.listener);
                // The request tag joins the key type and the listener's identity hash, in the form
                // type@hash, and the replaced transport, if any, is passed along with the new one.
                ListenerRegistration removeRequest = new ListenerRegistration(2, existingEntry == null ? null : existingEntry, entry, null, requestKey.type + "@" + identityHashCode);
                service.requestLocationUpdates(removeRequest, request, new StatusCallback(null, resultCallback));
            } else {
                LocationService service = (LocationService)api.getService();
                // The request is wrapped with all four flags false and Long.MAX_VALUE as its last
                // value.
                LocationRequestInternal addRequest = new LocationRequestInternal(request, null, false, false, false, false, Long.MAX_VALUE);
                RegistrationResultCallback callback = new RegistrationResultCallback(resultCallback, entry);
                int identityHashCode = System.identityHashCode(requestKey.listener);
                RegistrationRequest request2 = new RegistrationRequest(1, addRequest, null, entry, null, callback, requestKey.type + "@" + identityHashCode);
                service.updateLocationRegistration(request2);
            }
        }
    }
}
