/*
 * Stores protocol buffer fields that have no known schema slot as parallel tag and value arrays,
 * of which only the first count entries are live. addField appends while the set is mutable and
 * grows the arrays through ensureCapacity. getSerializedSize sums the encoded size of each entry
 * by wire type and caches it in memoizedSize. writeTo emits the same entries in order to a writer
 * that must be a StreamFieldWriter. Equality and hash use only the live entries and reach nested
 * group sets through those sets' own methods.
 */
package talnolor;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared empty set with zero-length arrays and mutable false, so addField on it throws
     * UnsupportedOperationException.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    /**
     * -1 marks the size as not yet computed; getSerializedSize replaces it with the total on its
     * first call.
     */
    public int memoizedSize = -1;
    public Object[] values;
    public boolean mutable;

    /**
     * Grows only when minCapacity exceeds the current length, to 1.5 times count, raised to
     * minCapacity and to at least 8. Example: count and length 10 with minCapacity 11 give 15.
     * Count and length 2 with minCapacity 3 give 3, which is raised to 8.
     */
    public final void ensureCapacity(int minCapacity) {
        int[] currentTags = this.tags;
        if (minCapacity > currentTags.length) {
            int size = this.count;
            int newCapacity = size + (size / 2);
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            if (newCapacity < 8) {
                newCapacity = 8;
            }
            this.tags = Arrays.copyOf(currentTags, newCapacity);
            this.values = Arrays.copyOf(this.values, newCapacity);
        }
    }

    public final void addField(int tag, Object value) {
        // Sets built with mutable false reject appends.
        if (this.mutable) {
            ensureCapacity(this.count + 1);
            int[] currentTags = this.tags;
            int index = this.count;
            currentTags[index] = tag;
            this.values[index] = value;
            this.count = index + 1;
            return;
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the cached total when there is one; otherwise it walks the live entries once and
     * caches the result.
     */
    public final int getSerializedSize() {
        int fieldSize;
        int cached = this.memoizedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        for (int index = 0; index < this.count; index++) {
            int tag = this.tags[index];
            // A tag packs the field number above the three low wire type bits.
            int tagFieldNumber = tag >>> 3;
            int tagWireType = tag & 7;
            // Wire types follow the protocol buffer encoding. Type 0 is a varint held as a Long, 1
            // is fixed64 as a Long, and 2 is length-delimited bytes as a ByteBlob. Type 3 is a
            // group held as a nested UnknownFieldSet, and 5 is fixed32 as an Integer. Example: tag
            // 16 is field 2 with wire type 0.
            if (tagWireType == 0) {
                fieldSize = ProtoCodec.varintSize(((Long) this.values[index]).longValue(), tagFieldNumber);
            } else if (tagWireType == 1) {
                ((Long) this.values[index]).getClass();
                fieldSize = ProtoCodec.fixed64Size(tagFieldNumber);
            } else if (tagWireType == 2) {
                fieldSize = ProtoCodec.lengthDelimitedSize(tagFieldNumber, (ByteBlob) this.values[index]);
            } else if (tagWireType == 3) {
                // A group costs its tag twice, once for the start marker and once for the end
                // marker, plus the nested set's own size.
                size = size + (ProtoCodec.tagSize(tagFieldNumber) << 1) + ((UnknownFieldSet) this.values[index]).getSerializedSize();
                continue;
            } else if (tagWireType != 5) {
                int initToken = ProtoFailure.initToken;
                throw new IllegalStateException(new WireTypeFailure("Protocol message tag had invalid wire type."));
            } else {
                ((Integer) this.values[index]).getClass();
                fieldSize = ProtoCodec.fixed32Size(tagFieldNumber);
            }
            size += fieldSize;
        }
        this.memoizedSize = size;
        return size;
    }

    public final void writeTo(final FieldWriter fieldWriter) {
        // An empty set writes nothing and skips the writer's null check.
        if (this.count == 0) {
            return;
        }
        fieldWriter.getClass();
        int index = 0;
        while (true) {
            int size = this.count;
            if (index >= size) {
                return;
            }
            int tag = this.tags[index];
            Object value = this.values[index];
            int tagFieldNumber = tag >>> 3;
            int tagWireType = tag & 7;
            if (tagWireType != 0) {
                if (tagWireType != 1) {
                    if (tagWireType != 2) {
                        if (tagWireType != 3) {
                            // Any type other than 0, 1, 2, 3 and 5 throws a RuntimeException that
                            // wraps a WireTypeFailure.
                            if (tagWireType == 5) {
                                int intValue = ((Integer) value).intValue();
                                ((StreamFieldWriter) fieldWriter).writeFixed32(tagFieldNumber, intValue);
                            } else {
                                int initToken = ProtoFailure.initToken;
                                throw new RuntimeException(new WireTypeFailure("Protocol message tag had invalid wire type."));
                            }
                        } else {
                            // Groups are framed by a start tag (3) and an end tag (4).
                            ProtoCodec.Writer writer = ((StreamFieldWriter) fieldWriter).output;
                            writer.writeTag(tagFieldNumber, 3);
                            ((UnknownFieldSet) value).writeTo(fieldWriter);
                            writer.writeTag(tagFieldNumber, 4);
                        }
                    } else {
                        ByteBlob byteBlob = (ByteBlob) value;
                        ((StreamFieldWriter) fieldWriter).writeBytes(tagFieldNumber, byteBlob);
                    }
                } else {
                    long longValue = ((Long) value).longValue();
                    ((StreamFieldWriter) fieldWriter).writeFixed64(longValue, tagFieldNumber);
                }
            } else {
                long longValue2 = ((Long) value).longValue();
                ((StreamFieldWriter) fieldWriter).writeUInt64(longValue2, tagFieldNumber);
            }
            index++;
        }
    }

    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet other = (UnknownFieldSet) obj;
        int size = this.count;
        // Sets with different counts are unequal. With equal counts, every live tag must match,
        // and then every live value by equals. Spare capacity, mutability and the cached size are
        // ignored.
        if (size == other.count) {
            int[] ownTags = this.tags;
            int[] otherTags = other.tags;
            for (int i = 0; i < size; i++) {
                if (ownTags[i] != otherTags[i]) {
                    return false;
                }
            }
            Object[] ownValues = this.values;
            Object[] otherValues = other.values;
            int valueCount = this.count;
            for (int i = 0; i < valueCount; i++) {
                if (!ownValues[i].equals(otherValues[i])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes in the count, then a 31-based hash of the live tags and one of the live values,
        // matching what equals compares. Example: an empty set gives (527*31 + 17)*31 + 17 =
        // 506991.
        int result = (527 + this.count) * 31;
        int[] currentTags = this.tags;
        int valuesHash = 17;
        int tagsHash = 17;
        for (int i = 0; i < this.count; i++) {
            tagsHash = (tagsHash * 31) + currentTags[i];
        }
        int combined = (result + tagsHash) * 31;
        Object[] currentValues = this.values;
        for (int i = 0; i < this.count; i++) {
            valuesHash = (valuesHash * 31) + currentValues[i].hashCode();
        }
        return combined + valuesHash;
    }

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /**
     * Starts an empty, mutable set with room for eight entries.
     */
    public UnknownFieldSet() {
        this(0, new int[8], new Object[8], true);
    }
}
