/*
 * Parcelable holder of a string list and a typed list of androidx.fragment.app.b items.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressLint("BanParcelableUsage")
public final class cx implements Parcelable {

    /**
     * CREATOR rebuilds instances through the Parcel constructor; newArray sizes arrays for Parcel.
     */
    public static final Parcelable.Creator<cx> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new cx(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new cx[size];
        }
    };

    public final ArrayList b_3;
    public final ArrayList f;

    public cx(ArrayList b_3, ArrayList f) {
        this.b_3 = b_3;
        this.f = f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings first, then the typed list; the Parcel constructor reads in this order, so
        // changing one side breaks the other.
        dest.writeStringList(this.b_3);
        dest.writeTypedList(this.f);
    }

    public cx(Parcel source) {
        this.b_3 = source.createStringArrayList();
        // Items are read with b's CREATOR, so f must hold objects of that type.
        this.f = source.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }
}
