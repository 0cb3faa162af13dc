package talnolor;

import android.os.Parcelable;

/**
 * A {@link android.os.Parcelable} with a marker string for null strings.
 */
public interface SafeParcelableMarker extends Parcelable {
    /**
     * Marker written in place of a null string.
     */
    String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
