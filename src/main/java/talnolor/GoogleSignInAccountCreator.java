/*
 * Rebuilds a GoogleSignInAccount from a Parcel written in the SafeParcel field format. After
 * reading the object header, it reads tagged fields until the end position the header gives. It
 * then passes all twelve values to the account's constructor. Fields may arrive in any order, and
 * any field that is absent keeps its default of 0, 0L or null.
 */
package talnolor;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // p is the data position where this object's fields end, and the loop reads up to it.
        int p = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        long j = 0;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header, which are the field id. The
            // labels '\t', '\n' and '\f' are ids 9, 10 and 12. For example, a header whose low
            // bits are 8 is read as a long into j.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\t':
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\n':
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    str7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\f':
                    str8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Fields with an unrecognised id are skipped, so a parcel carrying extra ids still
                // parses.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Confirms that reading stopped exactly at p.
        SafeParcelReader.ensureAtEnd(parcel, p);
        // The argument order follows the field ids 1 to 12. It runs: int 1; strings 2 to 5; uri 6;
        // string 7; long 8; string 9; scope list 10; strings 11 and 12.
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        // Supplies a correctly typed array for unparcelling arrays of accounts.
        return new GoogleSignInAccount[i];
    }
}
