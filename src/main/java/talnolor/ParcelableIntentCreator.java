/*
 * Rebuilds an IntentHolder from a parcel by walking tagged fields up to the end offset returned by
 * readHeader. Field id 1 is read as an Intent, and every other id is skipped.
 */
package talnolor;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils2.readHeader(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example,
            // header 0x00080001 has id 1.
            if (((char) header) != 1) {
                ParcelUtils2.skipField(parcel, header);
            } else {
                intent = ParcelUtils2.readParcelable(parcel, header, Intent.CREATOR);
            }
        }
        ParcelUtils2.ensureEnd(parcel, end);
        // If field 1 never appears, the holder gets a null Intent, and if it appears twice, the
        // later one wins.
        return new IntentHolder(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentHolder[size];
    }
}
