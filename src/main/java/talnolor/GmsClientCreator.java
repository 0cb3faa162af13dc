/*
 * Writes and reads a GetServiceRequest in a Parcel as tagged fields. Each field is preceded by a
 * header carrying its id, and the object as a whole is bracketed by writeHeaderStart and
 * writeHeaderEnd. createFromParcel reads headers until the object's end position, assigns each
 * known id to its field and skips any others, so fields missing from the parcel keep their
 * defaults.
 */
package talnolor;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class GmsClientCreator implements Parcelable.Creator {

    public static void writeToParcel(GetServiceRequest value, Parcel parcel, int i) {
        int start = ParcelWriter.writeHeaderStart(parcel, 20293);
        int version2 = value.version;
        // Plain int fields get a small header with the id and a size of 4, followed by the value.
        ParcelWriter.writeSmallHeader(parcel, 1, 4);
        parcel.writeInt(version2);
        int intValue = value.serviceId;
        ParcelWriter.writeSmallHeader(parcel, 2, 4);
        parcel.writeInt(intValue);
        int intValue2 = value.clientLibraryVersion;
        ParcelWriter.writeSmallHeader(parcel, 3, 4);
        parcel.writeInt(intValue2);
        ParcelWriter.writeString(parcel, 4, value.callingPackage);
        ParcelWriter.writeBinder(parcel, 5, value.accountAccessor);
        ParcelWriter.writeParcelableArray(parcel, 6, value.scopes, i);
        ParcelWriter.writeBundle(parcel, 7, value.extras);
        ParcelWriter.writeParcelable(parcel, 8, value.account, i);
        // Field id 9 is never written; the ids go from 8 straight to 10.
        ParcelWriter.writeParcelableArray(parcel, 10, value.defaultFeatures, i);
        ParcelWriter.writeParcelableArray(parcel, 11, value.apiFeatures, i);
        boolean z = value.supportsConnectionInfo;
        ParcelWriter.writeSmallHeader(parcel, 12, 4);
        // Booleans are written as an int: 1 for true, 0 for false.
        parcel.writeInt(z ? 1 : 0);
        int i2 = value.requestId;
        ParcelWriter.writeSmallHeader(parcel, 13, 4);
        parcel.writeInt(i2);
        boolean z2 = value.attributionEnabled;
        ParcelWriter.writeSmallHeader(parcel, 14, 4);
        parcel.writeInt(z2 ? 1 : 0);
        ParcelWriter.writeString(parcel, 15, value.attributionTag);
        // Closes the object using the start position taken at the top; the reader's end position
        // comes from this framing.
        ParcelWriter.writeHeaderEnd(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int p = ParcelUtils2.validateObjectHeader(parcel);
        // Defaults for absent fields are DEFAULT_SCOPES, an empty Bundle, DEFAULT_FEATURES for
        // both feature arrays, zero for ints, false for booleans and null for references. Both
        // feature arrays start out as the same DEFAULT_FEATURES array.
        Scope[] scopeArr = GetServiceRequest.DEFAULT_SCOPES;
        Bundle bundle = new Bundle();
        Feature[] featureArr = GetServiceRequest.DEFAULT_FEATURES;
        Feature[] featureArr2 = featureArr;
        int i = 0;
        String str = null;
        IBinder iBinder = null;
        Account account = null;
        String str2 = null;
        int i2 = 0;
        int i3 = 0;
        boolean z = false;
        int i5 = 0;
        boolean z2 = false;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header, and those bits are what the
            // case labels below match as field ids.
            switch ((char) readInt) {
                case 1:
                    i = ParcelUtils2.readInt(parcel, readInt);
                    break;
                case 2:
                    // The local names do not follow field order: i5 holds field 2 (service id) and
                    // i2 holds field 3 (client library version), matching the constructor
                    // arguments below.
                    i5 = ParcelUtils2.readInt(parcel, readInt);
                    break;
                case 3:
                    i2 = ParcelUtils2.readInt(parcel, readInt);
                    break;
                case 4:
                    str = ParcelUtils2.createString(parcel, readInt);
                    break;
                case 5:
                    iBinder = ParcelUtils2.readIBinder(parcel, readInt);
                    break;
                case 6:
                    scopeArr = ParcelUtils2.createTypedArray(parcel, readInt, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelUtils2.createBundle(parcel, readInt);
                    break;
                case 8:
                    account = ParcelUtils2.createParcelable(parcel, readInt, Account.CREATOR);
                    break;
                case 10:
                    featureArr = ParcelUtils2.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 11:
                    featureArr2 = ParcelUtils2.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                // '\f' and '\r' are the characters with codes 12 and 13, so these two cases read
                // fields 12 and 13.
                case '\f':
                    z = ParcelUtils2.readBoolean(parcel, readInt);
                    break;
                case '\r':
                    i3 = ParcelUtils2.readInt(parcel, readInt);
                    break;
                case 14:
                    z2 = ParcelUtils2.readBoolean(parcel, readInt);
                    break;
                case 15:
                    str2 = ParcelUtils2.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids, including 9, are skipped rather than treated as errors.
                    ParcelUtils2.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position taken from the object header.
        ParcelUtils2.ensureAtEnd(parcel, p);
        return new GetServiceRequest(i, i5, i2, str, iBinder, scopeArr, bundle, account, featureArr, featureArr2, z, i3, z2, str2);
    }

    @Override
    public Object[] newArray(int i) {
        return new GetServiceRequest[i];
    }
}
