/*
 * Rebuilds a Google Play services Scope from a Parcel by reading tagged fields up to the end
 * position taken from the header.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The value returned by validateHeader is the end offset that bounds the read loop, and it
        // is checked again afterwards.
        int end = ParcelUtils2.validateHeader(parcel);
        String scopeUri = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id: 1 is the version code, 2 is the
            // scope URI, and any other id is skipped. A missing field leaves null or 0.
            char c = (char) header;
            if (c != 1) {
                if (c != 2) {
                    ParcelUtils2.skipUnknownField(parcel, header);
                } else {
                    scopeUri = ParcelUtils2.readString(parcel, header);
                }
            } else {
                versionCode = ParcelUtils2.readInt(parcel, header);
            }
        }
        ParcelUtils2.ensureAtEnd(parcel, end);
        return new Scope(versionCode, scopeUri);
    }
}
