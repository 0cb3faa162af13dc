/*
 * Rebuilds a ByteArrayData from a parcel. It walks tagged fields until it reaches the end offset
 * from the object header, keeps two ints and one byte array, and skips any other field id; a field
 * that never appears stays at zero or null.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ProtoReader.validateObjectHeader(parcel);
        int intField2 = 0;
        byte[] bytes = null;
        int intField3 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header int, and those are compared
            // against the field ids.
            char c = (char) readInt;
            if (c == 2) {
                intField2 = ProtoReader.readInt(parcel, readInt);
            } else if (c == 3) {
                intField3 = ProtoReader.readInt(parcel, readInt);
            } else if (c != 4) {
                ProtoReader.skipUnknownField(parcel, readInt);
            } else {
                int size = ProtoReader.readSize(parcel, readInt);
                int dataPosition = parcel.dataPosition();
                if (size == 0) {
                    bytes = null;
                } else {
                    bytes = parcel.createByteArray();
                    // Moving to the field start plus its declared size puts the next header read
                    // in the right place, even if the array used less space.
                    parcel.setDataPosition(dataPosition + size);
                }
            }
        }
        ProtoReader.ensureAtEnd(parcel, end);
        return new ByteArrayData(bytes, intField2, intField3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Allocates a typed array of the requested length with every slot null.
        return new ByteArrayData[i];
    }
}
