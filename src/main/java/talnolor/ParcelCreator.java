/*
 * Rebuilds a Timestamp from a parcel. It validates the object header to learn where the object
 * ends, then reads header-tagged fields up to that position, keeping ids 2 to 5 and skipping all
 * others. Finally it passes that end position to ensureAtEnd.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ProtoReader.validateObjectHeader(in);
        String first = null;
        ParcelData data = null;
        String second = null;
        // Fields missing from the parcel keep these defaults: null objects and zero time.
        long time = 0;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // the field id sits in the low 16 bits of the header
            switch ((char) header) {
                // If an id appears twice, the later read overwrites the earlier value.
                case 2:
                    first = ProtoReader.createString(in, header);
                    break;
                case 3:
                    data = ProtoReader.createParcelable(in, header, ParcelData.CREATOR);
                    break;
                case 4:
                    second = ProtoReader.createString(in, header);
                    break;
                case 5:
                    time = ProtoReader.readLong(in, header);
                    break;
                default:
                    ProtoReader.skipUnknownField(in, header);
            }
        }
        ProtoReader.ensureAtEnd(in, end);
        return new Timestamp(first, data, second, time);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Timestamp[size];
    }
}
