/*
 * Parcelable result wrapping a Status. getStatus returns it, and writeToParcel writes it as field
 * 1 inside a header-framed block, then closes the block using the header's start position.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult2 extends BaseParcelable implements StatusResult {
    public static final Parcelable.Creator<StatusResult2> CREATOR;
    public final Status status;

    static {
        new StatusResult2(Status.p);
        CREATOR = new StatusResultCreator();
    }

    public StatusResult2(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to writeHeaderEnd to close the block.
        int headerStart = ParcelWriter.writeHeaderStart(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.status, flags);
        ParcelWriter.writeHeaderEnd(parcel, headerStart);
    }
}
