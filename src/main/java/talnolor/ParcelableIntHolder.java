/*
 * Wraps an int in an lmb and makes it Parcelable by writing one int, w(), and rebuilding through
 * the constructor on read.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable} int holder.
 */
@SuppressLint("BanParcelableUsage")
public final class ParcelableIntHolder extends lmb implements Parcelable {

    public ParcelableIntHolder(final int i) {
        final lmb.a b = new lmb.a(i);
        // When hmb.b.a() is non-null, a second lmb.a with the same value and its a set to 1 is
        // linked as b.b.
        if (hmb.b.a() != null) {
            grb r = new lmb.a(i);
            r.a = 1;
            b.b = r;
        }
        f = b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p1, int flags) {
        final int w = this.w();
        // Exactly one int is written and createFromParcel reads exactly one, so both sides must
        // change together.
        p1.writeInt(w);
    }

    public static final Parcelable.Creator<ParcelableIntHolder> CREATOR = new Parcelable.Creator() {
        public ParcelableIntHolder createFromParcel(Parcel parcel) {
            final int int1 = parcel.readInt();
            final ParcelableIntHolder b = new ParcelableIntHolder(int1);
            return b;
        }


        public ParcelableIntHolder[] newArray(int size) {
            final ParcelableIntHolder[] array = new ParcelableIntHolder[size];
            return array;
        }
    };

}
