/*
 * Wraps a Bundle and exposes its currency and value entries. It iterates the bundle's keys through
 * KeyIterator and writes a copy of the bundle to a Parcel.
 */
package talnolor;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class ExtrasParcelable extends BaseParcelable implements Iterable<String> {
    public static final Parcelable.Creator<ExtrasParcelable> CREATOR = new CurrencyValueCreator();
    public final Bundle extras;

    public ExtrasParcelable(Bundle bundle) {
        this.extras = bundle;
    }

    public final String getCurrency() {
        return this.extras.getString("currency");
    }

    /**
     * Returns a shallow copy, so adding or removing keys on the result leaves this object's bundle
     * unchanged.
     */
    public final Bundle getExtrasCopy() {
        return new Bundle(this.extras);
    }

    public final Double getValue() {
        // Bundle.getDouble yields 0.0 when the key is missing, so this never returns null.
        return Double.valueOf(this.extras.getDouble("value"));
    }

    @Override
    public final Iterator<String> iterator() {
        return new KeyIterator(this);
    }

    @Override
    public final String toString() {
        return this.extras.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The bundle is written as field 2, between a header start and its matching end.
        int writeHeaderStart = ParcelWriter.writeHeaderStart(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 2, getExtrasCopy());
        ParcelWriter.writeHeaderEnd(parcel, writeHeaderStart);
    }
}
