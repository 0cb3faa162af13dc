/*
 * Parcelable.Creator that reads an afc from a parcel field by field until the end offset returned
 * by gya.p. It then builds the afc from an int tag and a list of uh8.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class oxd implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int startOffset = gya.p(parcel);
        ArrayList list = null;
        int tag = 0;

        while (parcel.dataPosition() < startOffset) {
            int nextTag = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, which pick the field
            // number. Field 1 fills tag, field 2 fills the uh8 list, and any other field is
            // skipped by gya.o.
            switch ((char) nextTag) {
                case 1:
                    tag = gya.l(parcel, nextTag);
                    break;
                case 2:
                    list = gya.e(parcel, nextTag, uh8.CREATOR);
                    break;
                default:
                    gya.o(parcel, nextTag);
                    break;
            }
        }

        // When no field 1 or field 2 is present, the afc gets tag 0 and a null list.
        gya.f(parcel, startOffset);

        return new afc(tag, list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new afc[i];
    }
}
