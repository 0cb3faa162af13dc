/*
 * Writes and reads a list of parcelables with a size prefix; the reader must start at the parcel
 * position where the writer started, so the two stay in step.
 */
package de.rendavia.mticket.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableListHelper {

    private ParcelableListHelper() {
    }

    /**
     * Writes the size (-1 for null) and then each element.
     */
    public static void writeParcelableList(Parcel parcel, List<? extends Parcelable> list, int flags) {
        if (list == null) {
            // -1 marks null so the reader can tell a null list from an empty one, which writes 0.
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(list.size());
        for (Parcelable item : list) {
            parcel.writeParcelable(item, flags);
        }
    }

    public static <T extends Parcelable> ArrayList<T> readParcelableList(Parcel parcel, ClassLoader classLoader) {
        int size = parcel.readInt();
        // Any negative size gives null; a size of 0 gives an empty list.
        if (size < 0) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            T item = parcel.readParcelable(classLoader);
            list.add(item);
        }
        return list;
    }
}
