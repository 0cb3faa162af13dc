/*
 * Rebuilds ZoneOptions from a parcel by reading tagged fields until the end offset returned by
 * readHeader. Ids 2 to 6 fill a float, two ints, a boolean and a ZoneStyle, in that order, and any
 * other id is skipped.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ZoneOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils2.readHeader(parcel);
        // These defaults apply to any field absent from the parcel: 0, 0, 0, false and null.
        float floatValue = 0.0f;
        int firstInt = 0;
        int secondInt = 0;
        boolean flag = false;
        ZoneStyle zoneStyle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header. If an id repeats, the last occurrence
            // overwrites the earlier one.
            switch ((char) header) {
                case 2:
                    floatValue = ParcelUtils2.readFloatField(parcel, header);
                    break;
                case 3:
                    firstInt = ParcelUtils2.readIntField(parcel, header);
                    break;
                case 4:
                    secondInt = ParcelUtils2.readIntField(parcel, header);
                    break;
                case 5:
                    flag = ParcelUtils2.readBool(parcel, header);
                    break;
                case 6:
                    zoneStyle = ParcelUtils2.readParcelable(parcel, header, ZoneStyle.CREATOR);
                    break;
                default:
                    ParcelUtils2.skipField(parcel, header);
                    break;
            }
        }
        ParcelUtils2.ensureEnd(parcel, end);
        // Arguments follow field-id order 2 to 6, so a field with id 3 ends up as the second
        // constructor argument.
        return new ZoneOptions(floatValue, firstInt, secondInt, flag, zoneStyle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ZoneOptions[size];
    }
}
