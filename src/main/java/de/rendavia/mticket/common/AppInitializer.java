package de.rendavia.mticket.common;

import android.app.Activity;

import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.tracking.Tracker;

/**
 * Starts the library for an activity of it: the library, its backends and its tracking.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Activity activity) {
        InternalHelper.ensureInitialized(activity);
        Tracker.init(activity.getApplicationContext());
    }
}
