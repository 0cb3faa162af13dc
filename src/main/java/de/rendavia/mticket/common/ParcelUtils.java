package de.rendavia.mticket.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {

    private ParcelUtils() {
    }

    /**
     * Deep copy of a parcelable through the given parcel; null stays null.
     */
    public static <T extends Parcelable> T copy(Parcel parcel, T source, ClassLoader classLoader) {
        if (source == null) {
            return null;
        }
        parcel.setDataPosition(0);
        parcel.writeParcelable(source, 0);
        parcel.setDataPosition(0);
        return parcel.readParcelable(classLoader);
    }
}
