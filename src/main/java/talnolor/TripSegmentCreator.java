/*
 * Rebuilds a TripSegment from a Parcel. readHeader yields the end position, and tagged fields are
 * read until the data position reaches it. The low 16 bits of each tag int pick the field: 1 is
 * the int code; 3, 4 and 6 are strings; 7 is a nested TripSegment; 8 is a list of NameVersion. Tag
 * 5 and unknown tags are skipped, so fields that are absent stay null or 0. Fields may arrive in
 * any order.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TripSegmentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.readHeader(parcel);
        String value3 = null;
        String value4 = null;
        String value6 = null;
        ArrayList items = null;
        TripSegment nested = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits as the field id. The full int is still
            // handed to each reader.
            switch ((char) readInt) {
                case 1:
                    code = ParcelUtils.readIntField(parcel, readInt);
                    break;
                case 3:
                    value3 = ParcelUtils.readString(parcel, readInt);
                    break;
                case 4:
                    value4 = ParcelUtils.readString(parcel, readInt);
                    break;
                case 5:
                default:
                    ParcelUtils.skipField(parcel, readInt);
                    break;
                case 6:
                    value6 = ParcelUtils.readString(parcel, readInt);
                    break;
                case 7:
                    // Reuses TripSegment's own creator, so segments can nest to any depth.
                    nested = ParcelUtils.readParcelable(parcel, readInt, TripSegment.CREATOR);
                    break;
                case 8:
                    items = ParcelUtils.readList(parcel, readInt, NameVersion.CREATOR);
                    break;
            }
        }
        ParcelUtils.checkEnd(parcel, end);
        return new TripSegment(code, value3, value4, value6, items, nested);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an empty typed array of the requested size, as Parcelable.Creator requires.
        return new TripSegment[i];
    }
}
