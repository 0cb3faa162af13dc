/*
 * Rebuilds a ShapeOptions object from a Parcel in the field-header format that ProtoReader reads.
 * Each loop step reads a header, and its field id picks the decoder. Decoded values land in locals
 * that stay null, zero or false when their field is absent. After the loop the end position is
 * checked, and all values are copied into a new ShapeOptions.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class PolylineCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object's data, and the loop reads
        // headers until that position.
        int p = ProtoReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        LatLng latLng = null;
        float f = 0.0F;
        double d = 0.0;
        float f3 = 0.0F;
        int l = 0;
        int l2 = 0;
        boolean g = false;
        boolean g2 = false;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char c = (char) readInt;
            if (c == 2) {
                latLng = (LatLng) ProtoReader.createParcelable(parcel, readInt, LatLng.CREATOR);
            } else if (c != 3) {
                switch (c) {
                    case 4:
                        f = ProtoReader.readFloat(parcel, readInt);
                        break;
                    case 5:
                        l = ProtoReader.readInt(parcel, readInt);
                        break;
                    case 6:
                        l2 = ProtoReader.readInt(parcel, readInt);
                        break;
                    case 7:
                        f3 = ProtoReader.readFloat(parcel, readInt);
                        break;
                    case 8:
                        g = ProtoReader.readBoolean(parcel, readInt);
                        break;
                    case 9:
                        g2 = ProtoReader.readBoolean(parcel, readInt);
                        break;
                    case 10:
                        // Field 10 is read as a typed list of StrokePatternItem, so an absent
                        // field leaves strokePattern null rather than empty.
                        arrayList = ProtoReader.createTypedList(parcel, readInt, StrokePatternItem.CREATOR);
                        break;
                    default:
                        // Unknown field ids are skipped through their declared size, so extra
                        // fields do not stop decoding.
                        ProtoReader.skipUnknownField(parcel, readInt);
                        break;
                }
            } else {
                // Field 3 holds a raw double, so its declared size is checked against 8 bytes
                // before readDouble.
                ProtoReader.ensureSize(parcel, readInt, 8);
                d = parcel.readDouble();
            }
        }
        // ensureAtEnd checks that reading stopped at end position p and not past it.
        ProtoReader.ensureAtEnd(parcel, p);
        ShapeOptions polylineOptions = new ShapeOptions(0);
        polylineOptions.center = latLng;
        polylineOptions.radius = d;
        polylineOptions.strokeWidth = f;
        polylineOptions.strokeColor = l;
        polylineOptions.fillColor = l2;
        polylineOptions.zIndex = f3;
        polylineOptions.visible = g;
        polylineOptions.clickable = g2;
        polylineOptions.strokePattern = arrayList;
        return polylineOptions;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of ShapeOptions, the same type that createFromParcel returns.
        return new ShapeOptions[size];
    }
}
