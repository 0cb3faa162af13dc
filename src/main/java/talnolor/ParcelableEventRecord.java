/*
 * A Parcelable record of a label, a millisecond timestamp and an integer type. writeToParcel
 * stores them as numbered fields 1, 2 and 3 inside one object header.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEventRecord extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableEventRecord> CREATOR = new ParcelableEventRecordCreator();
    public final String label;
    public final long timestampMillis;
    public final int type;

    /**
     * The arguments come in the order type, timestamp, label, which is the reverse of the field
     * numbering.
     */
    public ParcelableEventRecord(int i, long j, String str) {
        this.label = str;
        this.timestampMillis = j;
        this.type = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must reach finishObject after all fields are written, so that
        // the object header can be completed.
        int headerPosition = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.label);
        // The header sizes match the data written after them: 8 bytes for the long and 4 bytes for
        // the int.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timestampMillis);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.type);
        ParcelWriter.finishObject(parcel, headerPosition);
    }
}
