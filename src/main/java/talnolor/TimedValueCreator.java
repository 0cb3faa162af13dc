/*
 * Parcelable creator that rebuilds a SharedConfig from a tagged parcel. It reads a header that
 * gives the end position, then walks the field entries until that position, assigning known field
 * ids and skipping unknown ones. It closes the header and builds the object. Fields absent from
 * the parcel keep their defaults of 0 or false. The field ids follow a different order from the
 * constructor arguments.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimedValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // START of constructor values
        int formatVersion = 0;
        int timestamp = 0;
        int duration = 0;
        boolean throwsSecurityException = false;
        boolean isDebug = false;
        // END of constructor values

        int positionWhenDone = ProtoReader.beginHeader(in);
        // The loop is bounded by the end position from the header, so trailing data after this
        // object is left for the next reader.
        while (in.dataPosition() < positionWhenDone) {
            int field = in.readInt();
            // The cast to char keeps only the low 16 bits of the field int for matching, while the
            // full int is still passed to each reader.
            switch ((char) field) {
                case 1: // formatVersion
                    formatVersion = ProtoReader.readInt(in, field);
                    break;

                case 2: // throwsSecurityException
                    throwsSecurityException = ProtoReader.readBoolean(in, field);
                    break;

                case 3: // isDebug
                    isDebug = ProtoReader.readBoolean(in, field);
                    break;

                case 4: // timestamp
                    timestamp = ProtoReader.readInt(in, field);
                    break;
                case 5: // duration
                    duration = ProtoReader.readInt(in, field);
                    break;

                default:
                    // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                    // still decodes.
                    ProtoReader.skipField(in, field);
                    break;
            }
        }
        // Matching the header end ensures the parcel position is left right after this object.
        ProtoReader.finishHeader(in, positionWhenDone);

        // Id 4 (timestamp) and id 5 (duration) go into the second and third arguments, ahead of
        // the booleans from ids 2 and 3.
        return new SharedConfig(formatVersion, timestamp, duration, throwsSecurityException, isDebug);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SharedConfig[size];
    }
}
