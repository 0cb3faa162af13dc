/*
 * Rebuilds a RemoteMessage from a parcel laid out as a length-delimited run of fields. It keeps
 * only field 2 as the message's Bundle and skips every other field.
 */
package talnolor;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int f = ProtoReader.readObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < f) {
            int i = parcel.readInt();
            // Only the low 16 bits of each field header pick the field. A parcel without field 2
            // yields a message with a null Bundle.
            switch ((char) i) {
                case 2:
                    bundle = ProtoReader.readBundle(parcel, i);
                    break;
                default:
                    ProtoReader.skipField(parcel, i);
                    break;
            }
        }
        ProtoReader.ensureAtEnd(parcel, f);
        return new RemoteMessage(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RemoteMessage[size];
    }
}
