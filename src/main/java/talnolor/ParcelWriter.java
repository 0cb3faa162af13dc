/*
 * Combines two groups of static helpers with a FlagSupplier implementation. The pointer helpers
 * test a PointerEvent's pressed state, consumption and position against a packed size. The parcel
 * helpers write tagged fields: a long field starts with an int holding the id in its low 16 bits,
 * followed by a length int. writeHeaderStart and writeHeaderEnd must be called as a pair around
 * each payload, so the length can be filled in afterwards. A null value writes nothing, which
 * leaves the field absent.
 */
package talnolor;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelWriter implements FlagSupplier {
    /**
     * Compares runtime classes exactly, so a subclass instance never matches its superclass; a
     * null argument throws NullPointerException from getClass.
     */
    public static final boolean isSameClass(Object a, Object b) {
        if (a.getClass() != b.getClass()) {
            return false;
        }
        return true;
    }

    /**
     * True only when the pointer goes from released to pressed; consumption is not checked.
     */
    public static final boolean isDownUnheld(PointerEvent pointerEvent) {
        return !pointerEvent.previousPressed && pointerEvent.pressed;
    }

    /**
     * True for a release (pressed before, not pressed now) only if the event has not been
     * consumed.
     */
    public static final boolean isUpHeldNotDown(PointerEvent pointerEvent) {
        return !pointerEvent.isConsumed() && pointerEvent.previousPressed && !pointerEvent.pressed;
    }

    /**
     * Same release test as isUpHeldNotDown, without the consumption check.
     */
    public static final boolean isHeldNotDown(PointerEvent pointerEvent) {
        return pointerEvent.previousPressed && !pointerEvent.pressed;
    }

    /**
     * The size packs the width into the high 32 bits and the height into the low 32 bits, each
     * read as an int. Edges count as inside. Example: for size 100x50, the position (100, 51) is
     * outside because y is greater than 50.
     */
    @LegacyApi
    public static final boolean isOutOfBounds(PointerEvent pointerEvent, long j) {
        long j2 = pointerEvent.position;
        float offset = Offset.getX(j2);
        float offset2 = Offset.getY(j2);
        if (offset < 0.0f || offset > ((int) (j >> 32)) || offset2 < 0.0f || offset2 > ((int) (j & 4294967295L))) {
            return true;
        }
        return false;
    }

    /**
     * For type 1 events, the bounds are widened by the slop on each side: x is tested against the
     * slop's PackedSize2 height and y against its width. Example: width 100 and slop height 10
     * give an x range from -10 to 110. All other types fall back to isOutOfBounds.
     */
    public static final boolean isOutOfBoundsWithSlop(PointerEvent pointerEvent, long j, long j2) {
        int i = pointerEvent.type;
        if (ErrorPolicy.intsEqual(i, 1)) {
            long j3 = pointerEvent.position;
            float offset = Offset.getX(j3);
            float offset2 = Offset.getY(j3);
            float width = -PackedSize2.getHeight(j2);
            if (offset < width || offset > PackedSize2.getHeight(j2) + ((int) (j >> 32))) {
                return true;
            }
            float height = -PackedSize2.getWidth(j2);
            if (offset2 < height || offset2 > PackedSize2.getWidth(j2) + ((int) (j & 4294967295L))) {
                return true;
            }
            return false;
        }
        return isOutOfBounds(pointerEvent, j);
    }

    /**
     * Returns the current position minus the previous one. If the event is consumed and the flag
     * is false, the change is reported as zero.
     */
    public static final long getPositionChangeOrZero(PointerEvent pointerEvent, boolean z) {
        long j = pointerEvent.previousPosition;
        long jMinus = Offset.minus(pointerEvent.position, j);
        if (z || !pointerEvent.isConsumed()) {
            return jMinus;
        }
        return 0L;
    }

    /**
     * A non-null bundle is written between a header and its filled-in length.
     */
    public static void writeBundle(Parcel parcel, int i, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int iWriteHeaderStart = writeHeaderStart(parcel, i);
        parcel.writeBundle(bundle);
        writeHeaderEnd(parcel, iWriteHeaderStart);
    }

    /**
     * Uses the one-int header, with 4 in the upper 16 bits as the payload size because a float
     * takes four bytes, so no length needs to be filled in later.
     */
    public static void writeFloatOptional(Parcel parcel, int i, Float f) {
        if (f == null) {
            return;
        }
        writeSmallHeader(parcel, i, 4);
        parcel.writeFloat(f.floatValue());
    }

    /**
     * Each element is preceded by a flag int: 0 for null, 1 otherwise. For a non-null element,
     * that slot is then overwritten with the element's byte length, measured from just after the
     * slot to the end of writeToParcel. Example: an element that writes 12 bytes leaves 12 in
     * place of the 1.
     */
    public static void writeParcelableList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int iWriteHeaderStart = writeHeaderStart(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            Parcelable parcelable = (Parcelable) list.get(i2);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int iDataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int iDataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int iDataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(iDataPosition);
                parcel.writeInt(iDataPosition3 - iDataPosition2);
                parcel.setDataPosition(iDataPosition3);
            }
        }
        writeHeaderEnd(parcel, iWriteHeaderStart);
    }

    /**
     * Same layout as writeParcelableList, except that the given flags are passed to each element's
     * writeToParcel instead of 0.
     */
    public static void writeParcelableArray(Parcel parcel, int i, Parcelable[] parcelableArr, int i2) {
        if (parcelableArr == null) {
            return;
        }
        int iWriteHeaderStart = writeHeaderStart(parcel, i);
        int length = parcelableArr.length;
        parcel.writeInt(length);
        for (int i3 = 0; i3 < length; i3++) {
            Parcelable parcelable = parcelableArr[i3];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int iDataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int iDataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, i2);
                int iDataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(iDataPosition);
                parcel.writeInt(iDataPosition3 - iDataPosition2);
                parcel.setDataPosition(iDataPosition3);
            }
        }
        writeHeaderEnd(parcel, iWriteHeaderStart);
    }

    /**
     * A non-null string is written between a header and its filled-in length.
     */
    public static void writeString(Parcel parcel, int i, String str) {
        if (str == null) {
            return;
        }
        int iWriteHeaderStart = writeHeaderStart(parcel, i);
        parcel.writeString(str);
        writeHeaderEnd(parcel, iWriteHeaderStart);
    }

    // Writes a field header with a placeholder length and returns where the payload starts
    public static int writeHeaderStart(Parcel parcel, int i) {
        // OR with -65536 sets all of the high 16 bits, so the id must fit in 16 bits; any higher
        // bits are lost.
        parcel.writeInt(i | (-65536));
        // Placeholder length; the returned position is just past it, where the payload begins.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the payload length of the header written by writeHeaderStart
    public static void writeHeaderEnd(Parcel parcel, int i) {
        // Seeks back four bytes to the placeholder, writes the payload length, then returns to the
        // end. Example: a payload from 108 to 140 stores 32 at position 104.
        int iDataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(iDataPosition - i);
        parcel.setDataPosition(iDataPosition);
    }

    /**
     * Puts the payload size in the upper 16 bits and the id in the lower 16, so an id of 65536 or
     * more would overlap the size.
     */
    public static void writeSmallHeader(Parcel parcel, int i, int i2) {
        parcel.writeInt((i2 << 16) | i);
    }

    /**
     * A null binder writes nothing; otherwise the strong binder is framed like the other
     * variable-length fields.
     */
    public static void writeBinder(Parcel parcel, int i, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int iWriteHeaderStart = writeHeaderStart(parcel, i);
        parcel.writeStrongBinder(iBinder);
        writeHeaderEnd(parcel, iWriteHeaderStart);
    }

    /**
     * A non-null object is written with the given flags between a header and its filled-in length.
     */
    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int i2) {
        if (parcelable == null) {
            return;
        }
        int iWriteHeaderStart = writeHeaderStart(parcel, i);
        parcelable.writeToParcel(parcel, i2);
        writeHeaderEnd(parcel, iWriteHeaderStart);
    }

    /**
     * On each call, reads a flag from the ComposerScope held by FlagProviderHolder.INSTANCE.
     */
    @Override
    public Object get() {
        return ((ComposerScope) FlagProviderHolder.INSTANCE.get()).readFlag();
    }
}
