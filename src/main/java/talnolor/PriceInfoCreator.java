/*
 * Rebuilds PriceInfo objects from a Parcel that holds tagged fields. createFromParcel reads the
 * header to learn where the object ends, then reads field headers up to that point. Field 2 is
 * read as ZoneOptions, field 3 as a double, and any other field is skipped.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class PriceInfoCreator implements Parcelable.Creator<PriceInfo> {
    @Override
    public final PriceInfo[] newArray(int i) {
        return new PriceInfo[i];
    }

    @Override
    public final PriceInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that never appears keeps these defaults, 0.0 and null.
        double value = 0.0d;
        ZoneOptions options = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id.
            char fieldId = (char) readInt;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    SafeParcelReader.r(parcel, readInt, 8);
                    value = parcel.readDouble();
                }
            } else {
                options = SafeParcelReader.createParcelable(parcel, readInt, ZoneOptions.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PriceInfo(options, value);
    }
}
