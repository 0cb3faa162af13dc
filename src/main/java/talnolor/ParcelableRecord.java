/*
 * Parcelable record of eleven instance fields, filled by a copying or an all-fields constructor.
 * writeToParcel writes it in a tagged format where each field carries a numeric id from 2 to 12
 * between a header opened first and closed last. CREATOR reads that format back.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends BaseParcelable {
    /**
     * Reader for the format written below; it must use the same field ids.
     */
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelCreator2();
    public final Timestamp begin;
    public final long duration;
    public Timestamp end;
    public final Timestamp extra;
    public String key;
    public String label;
    public Metadata status;
    public String description;
    public long endTime;
    public boolean enabled;
    public long startTime;

    /**
     * Copies each field from the source. The Timestamp and Metadata references are shared rather
     * than cloned, so changing one of those objects affects both records.
     */
    public ParcelableRecord(ParcelableRecord parcelableRecord) {
        bw9.j(parcelableRecord);
        this.key = parcelableRecord.key;
        this.label = parcelableRecord.label;
        this.status = parcelableRecord.status;
        this.startTime = parcelableRecord.startTime;
        this.enabled = parcelableRecord.enabled;
        this.description = parcelableRecord.description;
        this.begin = parcelableRecord.begin;
        this.endTime = parcelableRecord.endTime;
        this.end = parcelableRecord.end;
        this.duration = parcelableRecord.duration;
        this.extra = parcelableRecord.extra;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header opened here must be closed by endHeader only after every field is written.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.key);
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.writeParcelable(parcel, 4, this.status, i);
        // Primitives write a header with the field id and byte size, 8 for a long and 4 for an
        // int, and then the raw value.
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.startTime);
        ParcelWriter.writeHeader(parcel, 6, 4);
        // enabled is stored as the int 1 or 0.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(parcel, 7, this.description);
        ParcelWriter.writeParcelable(parcel, 8, this.begin, i);
        ParcelWriter.writeHeader(parcel, 9, 8);
        parcel.writeLong(this.endTime);
        ParcelWriter.writeParcelable(parcel, 10, this.end, i);
        ParcelWriter.writeHeader(parcel, 11, 8);
        parcel.writeLong(this.duration);
        ParcelWriter.writeParcelable(parcel, 12, this.extra, i);
        ParcelWriter.endHeader(parcel, header);
    }

    /**
     * Parameter order follows the field ids 2 through 12 used in writeToParcel.
     */
    public ParcelableRecord(String key, String label, Metadata metadata, long startTime, boolean enabled, String description, Timestamp begin, long endTime, Timestamp end, long duration, Timestamp extra) {
        this.key = key;
        this.label = label;
        this.status = metadata;
        this.startTime = startTime;
        this.enabled = enabled;
        this.description = description;
        this.begin = begin;
        this.endTime = endTime;
        this.end = end;
        this.duration = duration;
        this.extra = extra;
    }
}
