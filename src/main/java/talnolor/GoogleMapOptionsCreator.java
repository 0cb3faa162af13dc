/*
 * Rebuilds a GoogleMapOptions from a parcel. It reads the object header for an end offset, then
 * loops over tagged fields, switching on the low 16 bits of each field header and storing each
 * value in a local. Boolean-like fields are read as bytes, the camera position and bounds go
 * through their own creators, and a nullable integer is read inline. After the end check, the
 * locals are copied into a new options object, and a field that never appeared keeps its local
 * default of -1 byte, zero int or null.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ProtoReader.validateObjectHeader(parcel);
        Integer num = null;
        CameraPosition cameraPosition = null;
        String str = null;
        LatLngBounds latLngBounds = null;

        int intField4 = 0;
        int intField23 = 0;
        // Each byte starts at -1, so an absent field reaches ProtoBooleans.toBoolean as -1 rather
        // than as 0.
        byte flag2 = -1; byte flag3 = -1; byte flag6 = -1; byte flag7 = -1; byte flag8 = -1; byte flag9 = -1; byte flag10 = -1; byte flag11 = -1; byte flag12 = -1; byte flag14 = -1; byte flag15 = -1; byte flag19 = -1;
        Float floatField16 = null;
        Float floatField17 = null;

        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Ids 13 and 22 have no case, so they fall to the default branch with every other
            // unknown id and are passed to skipUnknownField.
            switch ((char) readInt) {
                case 2:
                    flag2 = ProtoReader.readByte(parcel, readInt);
                    break;
                case 3:
                    flag3 = ProtoReader.readByte(parcel, readInt);
                    break;
                case 4:
                    intField4 = ProtoReader.readInt(parcel, readInt);
                    break;
                case 5:
                    cameraPosition = ProtoReader.createParcelable(parcel, readInt, CameraPosition.CREATOR);
                    break;
                case 6:
                    flag6 = ProtoReader.readByte(parcel, readInt);
                    break;
                case 7:
                    flag7 = ProtoReader.readByte(parcel, readInt);
                    break;
                case '\b':
                    flag8 = ProtoReader.readByte(parcel, readInt);
                    break;
                case '\t':
                    flag9 = ProtoReader.readByte(parcel, readInt);
                    break;
                case '\n':
                    flag10 = ProtoReader.readByte(parcel, readInt);
                    break;
                case 11:
                    flag11 = ProtoReader.readByte(parcel, readInt);
                    break;
                case '\f':
                    flag12 = ProtoReader.readByte(parcel, readInt);
                    break;
                case 14:
                    flag14 = ProtoReader.readByte(parcel, readInt);
                    break;
                case 15:
                    flag15 = ProtoReader.readByte(parcel, readInt);
                    break;
                case 16:
                    floatField16 = ProtoReader.readFloatObject(parcel, readInt);
                    break;
                case 17:
                    floatField17 = ProtoReader.readFloatObject(parcel, readInt);
                    break;
                case 18:
                    latLngBounds = ProtoReader.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                    break;
                case 19:
                    flag19 = ProtoReader.readByte(parcel, readInt);
                    break;
                case 20: {
                    // A size of 0 yields null. Otherwise checkSize is given the expected 4 bytes
                    // and one int is read directly, so a field of size 4 becomes an Integer.
                    int size = ProtoReader.readSize(parcel, readInt);
                    if (size == 0) {
                        num = null;
                        break;
                    }
                    ProtoReader.checkSize(parcel, size, 4);
                    num = parcel.readInt();
                    break;
                }
                case 21:
                    str = ProtoReader.createString(parcel, readInt);
                    break;
                case 23:
                    intField23 = ProtoReader.readInt(parcel, readInt);
                    break;
                default:
                    ProtoReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }

        // Runs before any options object is built, so anything it raises comes before
        // construction.
        ProtoReader.ensureAtEnd(parcel, end);
        GoogleMapOptions googleMapOptions = new GoogleMapOptions(0);
        googleMapOptions.h = -1;
        googleMapOptions.y = null;
        googleMapOptions.z = null;
        googleMapOptions.A = null;
        googleMapOptions.C = null;
        googleMapOptions.D = null;

        // Field ids map to option members in order: ids 2 and 3 go to b and f, 4 to h, 5 to i, and
        // so on, with id 23 landing in E.
        googleMapOptions.b = ProtoBooleans.toBoolean(flag2);
        googleMapOptions.f = ProtoBooleans.toBoolean(flag3);
        googleMapOptions.h = intField4;
        googleMapOptions.i = cameraPosition;
        googleMapOptions.p = ProtoBooleans.toBoolean(flag6);
        googleMapOptions.q = ProtoBooleans.toBoolean(flag7);
        googleMapOptions.r = ProtoBooleans.toBoolean(flag8);
        googleMapOptions.s = ProtoBooleans.toBoolean(flag9);
        googleMapOptions.t = ProtoBooleans.toBoolean(flag10);
        googleMapOptions.u = ProtoBooleans.toBoolean(flag11);
        googleMapOptions.v = ProtoBooleans.toBoolean(flag12);
        googleMapOptions.w = ProtoBooleans.toBoolean(flag14);
        googleMapOptions.x = ProtoBooleans.toBoolean(flag15);
        googleMapOptions.y = floatField16;
        googleMapOptions.z = floatField17;
        googleMapOptions.A = latLngBounds;
        googleMapOptions.B = ProtoBooleans.toBoolean(flag19);
        googleMapOptions.C = num;
        googleMapOptions.D = str;
        googleMapOptions.E = intField23;
        return googleMapOptions;
    }

    @Override
    public final Object[] newArray(int i) {
        // Allocates a typed array of the requested length with every slot null.
        return new GoogleMapOptions[i];
    }
}
