package talnolor;

import java.util.Arrays;

/**
 * Stores unrecognized protobuf fields in two parallel arrays. tags hold field number << 3 | wire
 * type; values hold a Long for wire types 0 and 1, a ByteArrayList for 2, a nested set for 3 and
 * an Integer for 5. Fields are appended by addField while the set is mutable. getSerializedSize
 * computes and caches the size, and writeTo writes fields in insertion order. Any other wire type
 * makes both methods throw.
 */
public final class UnknownFieldSet2 {
    /**
     * Shared empty instance with mutable false, so addField on it throws
     * UnsupportedOperationException.
     */
    public static final UnknownFieldSet2 DEFAULT_INSTANCE = new UnknownFieldSet2(0, new int[0], new Object[0], false);
    public int count;
    public boolean mutable;
    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSize = -1;
    public int[] tags;
    public Object[] values;

    /**
     * A new set starts mutable and empty, with room for 8 fields.
     */
    public UnknownFieldSet2() {
        this(0, new int[8], new Object[8], true);
    }

    @Override
    public final boolean equals( Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof UnknownFieldSet2)) {
            return false;
        }
        UnknownFieldSet2 unknownFieldSet = (UnknownFieldSet2) object;
        // Only the first count entries are compared, in order, so the same fields added in a
        // different order compare as unequal.
        int i = this.count;
        if (i != unknownFieldSet.count) {
            return false;
        }
        int[] iArr = this.tags;
        int[] iArr2 = unknownFieldSet.tags;
        for (int i2 = 0; i2 < i; i2++) {
            if (iArr[i2] != iArr2[i2]) {
                return false;
            }
        }
        Object[] objArr = this.values;
        Object[] objArr2 = unknownFieldSet.values;
        for (int i3 = 0; i3 < i; i3++) {
            if (!objArr[i3].equals(objArr2[i3])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.count;
        int[] iArr = this.tags;
        int i2 = 17;
        int i3 = 17;
        for (int i4 = 0; i4 < i; i4++) {
            i3 = (i3 * 31) + iArr[i4];
        }
        // Combines the count with the tag hash and then adds the value hash; with no fields this
        // gives ((527 * 31) + 17) * 31 + 17 = 506991.
        int i5 = (((i + 527) * 31) + i3) * 31;
        Object[] objArr = this.values;
        for (int i6 = 0; i6 < i; i6++) {
            i2 = (i2 * 31) + objArr[i6].hashCode();
        }
        return i5 + i2;
    }

    public final int getSerializedSize() {
        int d2;
        int i = this.memoizedSize;
        // Once computed, the cached size is returned without recounting.
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            // Tag holds the field number above the 3-bit wire type.
            int i4 = this.tags[i3];
            int i5 = i4 >>> 3;
            int i6 = i4 & 7;
            // For example, tag 26 is field 3 with wire type 2 and is sized as a length-delimited
            // byte field.
            if (i6 != 0) {
                if (i6 != 1) {
                    if (i6 == 2) {
                        d2 = CodedOutput.computeBytesSize(i5, (ByteArrayList) this.values[i3]);
                    } else if (i6 != 3) {
                        if (i6 != 5) {
                            throw new IllegalStateException(InvalidProtoException.invalidWireType());
                        }
                        ((Integer) this.values[i3]).intValue();
                        // Fixed-width values are only cast, never measured, because their size
                        // depends on the field number alone.
                        d2 = CodedOutput.computeFixed32Size(i5);
                    } else {
                        // A group costs its nested size plus a start tag and an end tag of the
                        // same field number, hence twice the tag size.
                        i2 = ((UnknownFieldSet2) this.values[i3]).getSerializedSize() + (CodedOutput.computeTagSize(i5) * 2) + i2;
                        continue;
                    }
                } else {
                    ((Long) this.values[i3]).longValue();
                    d2 = CodedOutput.computeFixed64Size(i5);
                }
            } else {
                d2 = CodedOutput.computeUInt64Size(((Long) this.values[i3]).longValue(), i5);
            }
            i2 = d2 + i2;
        }
        this.memoizedSize = i2;
        return i2;
    }

    public final void ensureCapacity(int i) {
        int[] iArr = this.tags;
        // Growth happens only when i exceeds the current capacity. The new capacity is the larger
        // of i and 1.5 times count, and at least 8; for example, count 8, capacity 8 and i 9 give
        // 8 + 4 = 12.
        if (i > iArr.length) {
            int i2 = this.count;
            int i4 = i2 / 2;
            int i5 = i2 + i4;
            if (i5 >= i) {
                i = i5;
            }
            if (i < 8) {
                i = 8;
            }
            this.tags = Arrays.copyOf(iArr, i);
            this.values = Arrays.copyOf(this.values, i);
        }
    }

    public final void addField(int i, Object obj) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        // Makes room for one more entry before writing at index count, then advances count.
        ensureCapacity(this.count + 1);
        int[] iArr = this.tags;
        int i6 = this.count;
        iArr[i6] = i;
        this.values[i6] = obj;
        this.count = i6 + 1;
    }

    /**
     * An empty set writes nothing. Otherwise each entry is written through a cast to
     * CodedFieldWriter, and a group is written as a start tag with wire type 3, then its nested
     * fields, then an end tag with wire type 4.
     */
    public final void writeTo( FieldWriter writer) {
        if (this.count == 0) {
            return;
        }
        // Throws NullPointerException on a null writer, but only when there are fields to write.
        writer.getClass();
        for (int i = 0; i < this.count; i++) {
            int i2 = this.tags[i];
            Object obj = this.values[i];
            int i3 = i2 >>> 3;
            int i4 = i2 & 7;
            if (i4 != 0) {
                if (i4 != 1) {
                    if (i4 != 2) {
                        if (i4 != 3) {
                            if (i4 != 5) {
                                throw new RuntimeException(InvalidProtoException.invalidWireType());
                            }
                            ((CodedFieldWriter) writer).writeFixed32(i3, ((Integer) obj).intValue());
                        } else {
                            ((CodedFieldWriter) writer).output.writeTag(i3, 3);
                            ((UnknownFieldSet2) obj).writeTo(writer);
                            ((CodedFieldWriter) writer).output.writeTag(i3, 4);
                        }
                    } else {
                        ((CodedFieldWriter) writer).writeBytes(i3,(ByteArrayList) obj);
                    }
                } else {
                    ((CodedFieldWriter) writer).writeFixed64(((Long) obj).longValue(), i3);
                }
            } else {
                ((CodedFieldWriter) writer).writeUInt64(((Long) obj).longValue(), i3);
            }
        }
    }

    /**
     * The arrays are kept as given, not copied, and count must not exceed their length.
     */
    public UnknownFieldSet2(int i, int[] iArr, Object[] objArr, boolean z) {
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }
}
