/*
 * Receiving side of a Binder callback interface. Stub is the Binder object, and onTransact unpacks
 * each known transaction code by reading its arguments from the request parcel in a fixed order,
 * using ParcelHelper for optional Bundle or Uri values. The arguments are read and then discarded,
 * and only some codes write a reply.
 */
package talnolor;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ICustomTabsCallback extends IInterface {
	/**
	 * The interface token, built by turning each '$' into '.', is checked on incoming calls and is
	 * also returned to callers that ask for it.
	 */
	String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');

	abstract class Stub extends Binder implements ICustomTabsCallback {
		public final IBinder asBinder() {
			return this;
		}

		public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
			String str = ICustomTabsCallback.DESCRIPTOR;
			// Codes from 1 to 16777215 must start with this token, and enforceInterface throws
			// SecurityException if the caller wrote a different one.
			if (i >= 1 && i <= 16777215) {
				parcel.enforceInterface(str);
			}
			// This code lies outside the checked range and is answered by writing the token into
			// the reply.
			if (i == 1598968902) {
				parcel2.writeString(str);
				return true;
			}
			// Each case must read fields in exactly the order and types the caller wrote them, or
			// later reads pick up the wrong bytes. Codes 4, 5 and 7 also write a no-exception
			// reply, and code 7 adds an int 0.
			switch (i) {
				case 2: {
					parcel.readInt();
					Bundle bundle = (Bundle) ParcelHelper.readNullableParcelable(parcel, Bundle.CREATOR);
					break;
				}
				case 3: {
					parcel.readString();
					Bundle bundle = (Bundle) ParcelHelper.readNullableParcelable(parcel, Bundle.CREATOR);
					break;
				}
				case 4: {
					Bundle bundle = (Bundle) ParcelHelper.readNullableParcelable(parcel, Bundle.CREATOR);
					parcel2.writeNoException();
					break;
				}
				case 5: {
					parcel.readString();
					Bundle bundle = (Bundle) ParcelHelper.readNullableParcelable(parcel, Bundle.CREATOR);
					parcel2.writeNoException();
					break;
				}
				case 6: {
					parcel.readInt();
					Uri uri = (Uri) ParcelHelper.readNullableParcelable(parcel, Uri.CREATOR);
					parcel.readInt();
					Bundle bundle = (Bundle) ParcelHelper.readNullableParcelable(parcel, Bundle.CREATOR);
					break;
				}
				case 7: {
					parcel.readString();
					Bundle bundle = (Bundle) ParcelHelper.readNullableParcelable(parcel, Bundle.CREATOR);
					parcel2.writeNoException();
					parcel2.writeInt(0);
					break;
				}
				case 8: {
					parcel.readInt();
					parcel.readInt();
					Bundle bundle = (Bundle) ParcelHelper.readNullableParcelable(parcel, Bundle.CREATOR);
					break;
				}
				case 9: {
					Bundle bundle = (Bundle) ParcelHelper.readNullableParcelable(parcel, Bundle.CREATOR);
					break;
				}
				case 10: {
					parcel.readInt();
					parcel.readInt();
					parcel.readInt();
					parcel.readInt();
					parcel.readInt();
					Bundle bundle = (Bundle) ParcelHelper.readNullableParcelable(parcel, Bundle.CREATOR);
					break;
				}
				case 11: {
					Bundle bundle = (Bundle) ParcelHelper.readNullableParcelable(parcel, Bundle.CREATOR);
					break;
				}
				case 12: {
					Bundle bundle = (Bundle) ParcelHelper.readNullableParcelable(parcel, Bundle.CREATOR);
					break;
				}
				default:
					return super.onTransact(i, parcel, parcel2, i2);
			}
			return true;
		}
	}

	final class ParcelHelper {
		/**
		 * A leading int of 0 means null. Any other value means the object follows and is built by
		 * the creator; for example, 1 followed by a Bundle's contents yields that Bundle.
		 */
		public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
			if (parcel.readInt() != 0) {
				return creator.createFromParcel(parcel);
			}
			return null;
		}
	}
}
