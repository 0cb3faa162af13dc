/*
 * Carries a version code, a status code and an optional resolution Intent across a Parcel, and
 * maps the status code to a Status.
 */
package talnolor;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class ResolutionResult extends BaseParcelable implements StatusResult {
    public static final Parcelable.Creator<ResolutionResult> CREATOR = new ResolutionResultCreator();
    public final int versionCode;
    public final int statusCode;
    public final Intent resolution;

    public ResolutionResult() {
        // The defaults are version 2, status 0 and no intent.
        this(2, 0, null);
    }

    public ResolutionResult(int i, int i2, Intent intent) {
        this.versionCode = i;
        this.statusCode = i2;
        this.resolution = intent;
    }

    @Override
    public final Status getStatus() {
        // Only status code 0 yields Status.p; every other code yields Status.r.
        if (this.statusCode == 0) {
            return Status.p;
        }
        return Status.r;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each int field is preceded by a header holding its field id and a 4-byte length,
        // matching the writeInt that follows. Ids 1 to 3 define the parceled layout.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        ParcelWriter.writeParcelable(parcel, 3, this.resolution, i);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
