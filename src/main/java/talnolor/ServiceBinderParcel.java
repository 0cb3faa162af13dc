/*
 * Carries an id, two binders, a PendingIntent and a token through a Parcel. The fields are written
 * as numbered entries inside one header block that ParcelWriter opens and closes, and the static
 * creator handles the reading side.
 */
package talnolor;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceBinderParcel extends BaseParcelable {
    public static final Parcelable.Creator<ServiceBinderParcel> CREATOR = new IntentBinderCreator();
    public final IBinder callbackBinder;
    public final int id;
    public final PendingIntent pendingIntent;
    public final IBinder serviceBinder;
    public final String token;

    public ServiceBinderParcel(int i, IBinder serviceBinder, IBinder callbackBinder, PendingIntent pendingIntent, String token) {
        this.id = i;
        this.serviceBinder = serviceBinder;
        this.callbackBinder = callbackBinder;
        this.pendingIntent = pendingIntent;
        this.token = token;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must be kept and passed to writeHeaderEnd after the last
        // field, which closes the block.
        int writeHeaderStart = ParcelWriter.writeHeaderStart(parcel, 20293);
        // The int id is written by hand as a header for field 1 with size 4, followed by the
        // value.
        ParcelWriter.writeSmallHeader(parcel, 1, 4);
        parcel.writeInt(this.id);
        ParcelWriter.writeBinder(parcel, 2, this.serviceBinder);
        ParcelWriter.writeBinder(parcel, 3, this.callbackBinder);
        ParcelWriter.writeParcelable(parcel, 4, this.pendingIntent, i);
        // Field numbers jump from 4 to 6, so no field 5 is written.
        ParcelWriter.writeString(parcel, 6, this.token);
        ParcelWriter.writeHeaderEnd(parcel, writeHeaderStart);
    }
}
