/*
 * Parcelable holder for a Bundle, an array of ws3, an int count and an fv1, written through m5
 * helpers under ids 1 to 4.
 */
package talnolor;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends c2 {

    public Bundle bundle;
    public fv1 extra;
    public int count;
    public ws3[] items;

    /**
     * Creates a new {@link ParcelableSettings} instance
     */
    public ParcelableSettings() {
        super();
    }

    public ParcelableSettings(int value) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // start is passed back to m5.q only after all four fields are written, so any new field
        // belongs before that call.
        int start = m5.p(dest, 20293);

        m5.i(dest, 1, bundle);

        final ws3[] fs = items;
        m5.n(dest, 2, fs, flags);

        m5.r(dest, 3, 4);
        final int n = count;
        dest.writeInt(n);

        final fv1 f = extra;
        m5.l(dest, 4, f, flags);

        m5.q(dest, start);
    }

    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new bpe();
}
