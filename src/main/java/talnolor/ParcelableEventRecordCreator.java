/*
 * Reads a ParcelableEventRecord from tagged Parcel fields: id 1 is the name string, id 2 a long
 * value and id 3 an int kind. Absent fields stay null or 0, and unknown ids are skipped.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEventRecordCreator implements Parcelable.Creator {
   @Override
	public final Object createFromParcel(Parcel parcel) {
      int end = ParcelUtils2.validateObjectHeader(parcel);
      String name = null;
      long value = 0L;
      int kind = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch((char)header) {
         case 1:
            name = ParcelUtils2.createString(parcel, header);
            break;
         case 2:
            value = ParcelUtils2.readLong(parcel, header);
            break;
         case 3:
            kind = ParcelUtils2.readInt(parcel, header);
            break;
         default:
            ParcelUtils2.skipUnknownField(parcel, header);
         }
      }

      ParcelUtils2.ensureAtEnd(parcel, end);
      // The constructor takes kind, value and name, the reverse of the field id order.
      return new ParcelableEventRecord(kind, value, name);
   }

    @Override
	public final Object[] newArray(int size) {
      return new ParcelableEventRecord[size];
   }
}
