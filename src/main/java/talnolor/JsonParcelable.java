/*
 * Parcelable wrapper for a JSON string that must not be null.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class JsonParcelable extends BaseParcelable {
    public static final Parcelable.Creator<JsonParcelable> CREATOR = new JsonParcelableCreator();
    public final String json;

    public JsonParcelable(String json) {
        Preconditions.checkNotNull(json, "json must not be null");
        this.json = json;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The start offset returned here must be handed to finishObjectHeader so that the same
        // header is closed.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field id 2 carries the JSON text.
        ParcelWriter.writeString(parcel, 2, this.json);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
