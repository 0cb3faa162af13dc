package de.talnolor.tracking;

import android.os.Parcelable;

/**
 * A tracker that a host app hands to the main activity in its intent (extra
 * "de.talnolor.tracking.tracker"); ExternalUsageTracker keeps it for the "external" entries.
 */
public interface ExternalTracker extends Parcelable {
}
