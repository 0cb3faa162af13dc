/*
 * Rebuilds a BinderConfig from a parcel as a run of tagged fields. readHeader gives the end
 * offset, and each field header then picks which of the six values it fills until the read
 * position reaches that end. Fields never seen keep null or false.
 */
package talnolor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ProtoReader.readHeader(parcel);
        String title = null;
        IBinder binder = null;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, which select the case. Ids
            // other than 1 to 6 go to skipField, so the loop can move past them.
            switch ((char) header) {
                case 1:
                    title = ProtoReader.readString(parcel, header);
                    break;
                case 2:
                    z = ProtoReader.readBoolean(parcel, header);
                    break;
                case 3:
                    z2 = ProtoReader.readBoolean(parcel, header);
                    break;
                case 4:
                    binder = ProtoReader.readBinder(parcel, header);
                    break;
                case 5:
                    z3 = ProtoReader.readBoolean(parcel, header);
                    break;
                case 6:
                    z4 = ProtoReader.readBoolean(parcel, header);
                    break;
                default:
                    ProtoReader.skipField(parcel, header);
                    break;
            }
        }
        // Runs once the loop has passed end, and is given the same end offset that readHeader
        // returned.
        ProtoReader.checkEnd(parcel, end);
        return new BinderConfig(title, z, z2, binder, z3, z4);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of nulls of the requested length, as Parcelable.Creator requires for
        // typed arrays.
        return new BinderConfig[i];
    }
}
