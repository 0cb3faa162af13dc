/*
 * Parcelable pair of a name and a version number. The effective version is versionCode, or
 * legacyVersion when versionCode is -1. Equality, hashing, toString and the parcel form all use
 * the name and this effective version, not the raw fields.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class NameVersion extends BaseParcelable {

    public static final Parcelable.Creator<NameVersion> CREATOR = new NameVersionCreator();
    public final String name;
    @Deprecated
    public final int legacyVersion;
    public final long versionCode;

    public NameVersion(int legacyVersion, long versionCode, String packageName) {
        this.name = packageName;
        this.legacyVersion = legacyVersion;
        this.versionCode = versionCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NameVersion)) {
            return false;
        }
        NameVersion nameVersion = (NameVersion) obj;
        String str = this.name;
        // Names match when both are non-null and equal, or when both are null.
        return ((str != null && str.equals(nameVersion.name)) || (this.name == null && nameVersion.name == null)) && getVersion() == nameVersion.getVersion();
    }

    public final long getVersion() {
        long j = this.versionCode;
        // For example, versionCode -1 with legacyVersion 12 gives 12, while versionCode 40 gives
        // 40 whatever the legacy value is.
        return j == -1 ? this.legacyVersion : j;
    }

    @Override
    public final int hashCode() {
        // The hash covers the name and the effective version, matching the fields compared in
        // equals.
        return Arrays.hashCode(new Object[]{this.name, getVersion()});
    }

    @Override
    public final String toString() {
        ObjectsUtil.ToStringHelper helper = new ObjectsUtil.ToStringHelper(this);
        helper.add(this.name, "name");
        helper.add(getVersion(), "version");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned is the header position, which finishObjectHeader needs to close the
        // object.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        // Field 2 is announced as 4 bytes to hold the int legacy version.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.legacyVersion);
        long version = getVersion();
        // Field 3 is announced as 8 bytes and stores the effective version, not the raw
        // versionCode.
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public NameVersion(long versionCode, String packageName) {
        this.name = packageName;
        this.versionCode = versionCode;
        // With this constructor the legacy version is -1, so if versionCode is also -1 the
        // effective version is -1.
        this.legacyVersion = -1;
    }
}
