/*
 * Reads and writes a field-keyed layout on an Android Parcel. Each field starts with a two-int
 * header: the field's total byte length, then its key. Writing: setOutputField closes the previous
 * header and opens a new one. closeHeader must run after the last field so its length is patched
 * in. Reading: readField walks headers from position, jumping by each stored length, until it
 * reaches the wanted key. Scalar values pass straight through to the Parcel, with booleans stored
 * as ints and a null byte array stored as length -1. createSubParcel gives a nested reader on the
 * same parcel and caches.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public final class ParcelReader extends ParcelSource {

    /** The parcel this source is reading from or writing to. */
    public final Parcel parcel;

    /** The position in the parcel where this source starts. */
    public final int startPosition;

    /** The position in the parcel where this source ends. */
    public final int endPosition;

    /** The current read position. */
    public int position;

    /** The tag of the currently open header or -1 if no header is open. */
    public int lastTag;

    /** The key of the current value being read. */
    public int lastKey;

    /** The prefix of a line header printed for a value read from or written to this source. */
    public final String prefix;

    /** The parcel positions of open headers, by tag. */
    public final SparseIntArray offsets = new SparseIntArray();

    /** Creates a source reading from or writing to {@code parcel}. */
    public ParcelReader(Parcel parcel) {
        // Covers the parcel from its current data position to its data size, with an empty prefix
        // and new caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new EventListMap<String, Method>(),
                new EventListMap<String, Method>(), new EventListMap<String, Class>());
    }

    public ParcelReader(Parcel parcel, int dataPosition, int dataSize, String prefix, EventListMap<String, Method> methodMap,
            EventListMap<String, Method> secondaryMethodMap, EventListMap<String, Class> classMap) {
        super(methodMap, secondaryMethodMap, classMap);
        // -1 means no header written and no key read yet.
        lastTag = -1;
        lastKey = -1;
        this.prefix = prefix;
        this.parcel = parcel;
        this.startPosition = dataPosition;
        this.endPosition = dataSize;
        // Reading starts at the first header of this range.
        this.position = dataPosition;
    }

    @Override
    public final ParcelReader createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i2 = this.position;
        // If nothing has been read yet, the child ends where this reader ends. Otherwise it ends
        // at position, which after readField is the end of the current field.
        if (i2 == this.startPosition) {
            i2 = this.endPosition;
        }
        // Each nesting level adds two spaces to the prefix.
        String childPrefix = StringAppender.finish(new StringBuilder(), this.prefix, "  ");
        EventListMap<String, Method> writeMethods = this.writeMethodCache;
        EventListMap<String, Class> parcelizerClasses = this.parcelizerClassCache;
        return new ParcelReader(parcel, dataPosition, i2, childPrefix, readMethodCache, writeMethods, parcelizerClasses);
    }

    @Override
    public final boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int readInt = parcel.readInt();
        // A negative length is the null marker that writeByteArray writes as -1.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    /**
     * Returns true once the field with key i2 is current, with the parcel positioned at its value.
     */
    @Override
    public final boolean readField(int i2) {
        while (true) {
            int i3 = this.position;
            int i4 = this.endPosition;
            if (i3 >= i4) {
                // At the end of the range, only the key read last can still match.
                return this.lastKey == i2;
            } else if (this.lastKey == i2) {
                return true;
            } else {
                // Keys are compared as decimal strings. Example: the initial -1 gives "-1" before
                // "5", so the scan continues. A last key of 9 against 10 gives "9" after "10", so
                // the scan stops with false.
                if (String.valueOf(this.lastKey).compareTo(String.valueOf(i2)) > 0) {
                    return false;
                }
                // Seeks to the next header, reads its length and key, and leaves the parcel at
                // that field's value.
                this.parcel.setDataPosition(this.position);
                int readInt = this.parcel.readInt();
                this.lastKey = this.parcel.readInt();
                // The length counts the 8 header bytes too. Example: a field holding one int has
                // length 12, so position moves past the whole field.
                this.position += readInt;
            }
        }
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        // Parcelable classes are resolved with this class's loader.
        ClassLoader classLoader = ParcelReader.class.getClassLoader();
        return this.parcel.readParcelable(classLoader);
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final void setOutputField(int i2) {
        // The previous field's length is patched before the new header is started.
        closeHeader();
        this.lastTag = i2;
        // The offset records where the length placeholder starts, so the patched length later
        // includes the header itself.
        this.offsets.put(i2, this.parcel.dataPosition());
        // 0 is a placeholder that closeHeader overwrites.
        writeInt(0);
        writeInt(i2);
    }

    @Override
    public final void writeBoolean(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] bArr) {
        Parcel parcel = this.parcel;
        if (bArr != null) {
            parcel.writeInt(bArr.length);
            parcel.writeByteArray(bArr);
            return;
        }
        // -1 marks null, and readByteArray turns it back into null.
        parcel.writeInt(-1);
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeInt(int i2) {
        this.parcel.writeInt(i2);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    public final void closeHeader() {
        int i2 = this.lastTag;
        // Nothing to patch while no header has been written.
        if (i2 >= 0) {
            int i3 = this.offsets.get(i2);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i3);
            // Writes the bytes from the header start to the current end, then restores the write
            // position so writing continues after the field.
            parcel.writeInt(dataPosition - i3);
            parcel.setDataPosition(dataPosition);
        }
    }
}
