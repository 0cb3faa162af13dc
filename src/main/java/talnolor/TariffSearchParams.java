/*
 * Holds the origin, destination, date and context of a tariff search and carries them through a
 * Parcel. writeToParcel and TariffRequestCreator must handle the same four values in the same
 * order: two encoded location strings, the date as epoch milliseconds, then the context string.
 * Equality and hashing cover all four fields.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TariffSearchParams implements Parcelable {
    public static final TariffRequestCreator CREATOR = new TariffRequestCreator();
    public final Location origin;
    public final Location destination;
    public final DateTime date;
    /**
     * This is the only field that can change after construction, and since equals and hashCode use
     * it, changing it changes both results.
     */
    public String tariffContext;

    public static final class TariffRequestCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Each location string is passed straight to LocationCodec.parseLocation, including
            // the null that is written for a missing location.
            Location origin = LocationCodec.parseLocation(parcel.readString());
            Location destination = LocationCodec.parseLocation(parcel.readString());
            long epochMillis = parcel.readLong();
            DateTime date = null;
            // -1 marks a missing date
            if (epochMillis > -1L) {
                // A negative millis value leaves date null. For zero or more, a DateTime is built
                // and then set to the read millis.
                date = new DateTime(0);
                date.setEpochMillis(epochMillis);
            }
            String tariffContext = parcel.readString();
            return new TariffSearchParams(origin, destination, date, tariffContext);
        }

        @Override
        public final Object[] newArray(int size) {
            // Supports Parcelable array creation, with every slot null.
            return new TariffSearchParams[size];
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public TariffSearchParams(Location origin, Location destination, DateTime date, String tariffContext) {
        this.origin = origin;
        this.destination = destination;
        this.date = date;
        this.tariffContext = tariffContext;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Location origin = this.origin;
        // A missing location is written as a null string, so the reader still consumes one string
        // per location.
        parcel.writeString(origin != null ? LocationCodec.encodeLocation(origin, false) : null);
        Location destination = this.destination;
        parcel.writeString(destination != null ? LocationCodec.encodeLocation(destination, false) : null);
        DateTime date = this.date;
        // A missing date writes -1, so the long slot is always present and later reads stay
        // aligned.
        parcel.writeLong(date != null ? date.toEpochMillis() : -1L);
        parcel.writeString(this.tariffContext);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TariffSearchParams)) {
            return false;
        }
        TariffSearchParams tariffSearchParams = (TariffSearchParams) obj;
        if (!Intrinsics.areEqual(this.origin, tariffSearchParams.origin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destination, tariffSearchParams.destination)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, tariffSearchParams.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tariffContext, tariffSearchParams.tariffContext)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the four fields with multiplier 31, with each null field counting as 0. The
        // date contributes the hash of getDateTime() rather than its own hashCode.
        int i;
        int i2 = 0;
        Location origin = this.origin;
        if (origin != null) {
            i = origin.hashCode();
        } else {
            i = 0;
        }
        i *= 31;
        if (this.destination != null) {
            i += this.destination.hashCode();
        }
        i *= 31;
        DateTime date = this.date;
        i = (i + (date != null ? date.getDateTime().hashCode() : 0)) * 31;
        String tariffContext = this.tariffContext;
        if (tariffContext != null) {
            i2 = tariffContext.hashCode();
        }
        return i + i2;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TalnolorTariffRequestParams(origin=");
        builder.append(this.origin);
        builder.append(", destination=");
        builder.append(this.destination);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", tariffContext=");
        builder.append(this.tariffContext);
        builder.append(")");
        return builder.toString();
    }
}
