/*
 * Wraps a single source object for two callbacks: a key lookup for a shortcut location, and a
 * location task listener for a search session. The task listener may fall back to continuous
 * location updates on the main looper. The source must match the role being used, since each
 * method casts it to a different type.
 */
package talnolor;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import de.talnolor.data.history.SmartLocation;
import de.talnolor.positioning.LocationPositioning;
import de.talnolor.shortcuts.ShortcutType;

// Serves as key provider when source is a SmartLocation and as completion listener when it is a search session
public final class SmartLocationCallback implements Keyed, OnCompleteListener<Location> {
    public final Object source;

    public SmartLocationCallback(Object source) {
        this.source = source;
    }

    /**
     * Casts the source to SmartLocation, so calling this on an instance built with a search
     * session throws a ClassCastException.
     */
    @Override
    public String getKey() {
        return ShortcutType.keyFor((SmartLocation) this.source);
    }

    @Override
    public void onComplete(Task<Location> result) {
        LocationServiceImpl.LocationSearchSession searchSession = (LocationServiceImpl.LocationSearchSession) this.source;
        // Locking on the session's running flag keeps this check-and-request step atomic with
        // other code that locks the same object.
        synchronized (searchSession.running) {
            // Continuous updates are requested only while the session is not already running, and
            // then only when the task failed, gave no location, was rejected by deliver, or the
            // request has a positive interval. Short-circuiting means deliver runs only for a
            // successful non-null result. So a delivered one-shot fix with interval 0 stops here.
            if (!searchSession.running.get() && (!result.isSuccessful() || result.getResult() == null
                    || !searchSession.deliver(new LocationPositioning((Location) result.getResult()))
                    || searchSession.request.interval > 0)) {
                searchSession.service.locationClient.requestLocationUpdates(searchSession.locationRequest, searchSession.locationCallback, Looper.getMainLooper());
            }
        }
    }
}
