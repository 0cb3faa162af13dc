/*
 * Handles unknown fields for lite messages on top of UnknownFieldSet2, whose parallel tags and
 * objects arrays hold one entry per field up to count. The write methods append an entry whose tag
 * packs a field number and a wire type. The get, set and merge methods move sets in and out of the
 * message's unknownFields. The size and write methods emit the entries as message-set items, using
 * each entry's field number as the type id.
 */
package talnolor;

import java.util.Arrays;

public final class UnknownFieldSetSchema extends UnknownFieldsSchemaBase {
    /**
     * A tag is the field number shifted left three bits, or'ed with the protobuf wire type, here 5
     * for fixed32; field 4 gives 4 << 3 | 5 = 37.
     */
    @Override
    public final void writeFixed32Element(int fieldNumber, int fieldValue, Object message) {
        ((UnknownFieldSet2)message).storeField(fieldNumber << 3 | 5, fieldValue);
    }

    @Override
    public final void writeFixed64Element(int fieldNumber, long fieldValue, Object message) {
        ((UnknownFieldSet2)message).storeField(fieldNumber << 3 | 1, fieldValue);
    }

    /**
     * Wire type 3 marks a group.
     */
    @Override
    public final void writeGroupElement(int fieldNumber, Object messageValue, Object message) {
        ((UnknownFieldSet2)message).storeField(fieldNumber << 3 | 3, (UnknownFieldSet2)messageValue);
    }

    @Override
    public final void writeBytesElement(Object message, int fieldNumber, ByteArrayList fieldValue) {
        ((UnknownFieldSet2)message).storeField(fieldNumber << 3 | 2, fieldValue);
    }

    /**
     * Varints use wire type 0, so the tag is just the shifted field number.
     */
    @Override
    public final void writeVarint64Element(int fieldNumber, long fieldValue, Object message) {
        ((UnknownFieldSet2)message).storeField(fieldNumber << 3, fieldValue);
    }

    /**
     * The shared default instance is replaced by a new set before it is returned, so entries added
     * through the result do not go into the default.
     */
    @Override
    public final UnknownFieldSet2 getMutableUnknownFields(Object message) {
        UnknownFieldSet2 value = ((LiteMessage)message).unknownFields;
        if (value == UnknownFieldSet2.DEFAULT_INSTANCE) {
            value = new UnknownFieldSet2();
            ((LiteMessage)message).unknownFields = value;
        }
        return value;
    }

    @Override
    public final UnknownFieldSet2 getUnknownFields(Object message) {
        return ((LiteMessage)message).unknownFields;
    }

    /**
     * Delegates to the set's own size method, not to getSerializedSize below.
     */
    @Override
    public final int getSerializedSizeOf(Object message) {
        return ((UnknownFieldSet2)message).getSerializedSize();
    }

    @Override
    public final int getSerializedSize(Object message) {
        final UnknownFieldSet2 fields = (UnknownFieldSet2)message;
        // -1 marks a size not yet computed; once computed, the size is cached on the set.
        int size = fields.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < fields.count; ++i) {
            // Shifting the stored tag right three bits gives back the field number. Every value
            // here must be a ByteArrayList, or the cast throws.
            final int fieldNumber = fields.tags[i] >>> 3;
            final ByteArrayList bytes = (ByteArrayList)fields.objects[i];
            // each entry is encoded as a message-set item group
            size = size
                    + (OutputEncoder.computeTagSize(1) * 2
                    + OutputEncoder.computeUInt32Size(2, fieldNumber)
                    + OutputEncoder.computeBytesSize(3, bytes));
        }
        fields.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void makeImmutable(Object message) {
        if (((LiteMessage)message).unknownFields.isMutable) {
            ((LiteMessage)message).unknownFields.isMutable = false;
        }
    }

    @Override
    public final UnknownFieldSet2 mergeUnknownFields(Object o1, Object o2) {
        final UnknownFieldSet2 unknownFieldSet2 = (UnknownFieldSet2)o1;
        final UnknownFieldSet2 unknownFieldSet3 = (UnknownFieldSet2)o2;
        // Three cases. If the second set equals the default, the first is returned unchanged. If
        // the first equals the default, a new mutable set holds both. Otherwise the second is
        // appended to the first in place.
        final UnknownFieldSet2 defaultInstance = UnknownFieldSet2.DEFAULT_INSTANCE;
        if (defaultInstance.equals(unknownFieldSet3)) {
            o1 = unknownFieldSet2;
        }
        else if (defaultInstance.equals(unknownFieldSet2)) {
            // With 2 entries in the first set and 3 in the second, size is 5 and the second set's
            // entries land at indexes 2 to 4.
            final int size = unknownFieldSet2.count + unknownFieldSet3.count;
            final int[] copy = Arrays.copyOf(unknownFieldSet2.tags, size);
            System.arraycopy(unknownFieldSet3.tags, 0, copy, unknownFieldSet2.count, unknownFieldSet3.count);
            final Object[] copy2 = Arrays.copyOf(unknownFieldSet2.objects, size);
            System.arraycopy(unknownFieldSet3.objects, 0, copy2, unknownFieldSet2.count, unknownFieldSet3.count);
            o1 = new UnknownFieldSet2(size, copy, copy2, true);
        }
        else {
            unknownFieldSet2.getClass();
            if (!unknownFieldSet3.equals(defaultInstance)) {
                // Appending in place requires a mutable set.
                if (!unknownFieldSet2.isMutable) {
                    throw new UnsupportedOperationException();
                }
                final int n = unknownFieldSet2.count + unknownFieldSet3.count;
                unknownFieldSet2.ensureCapacity(n);
                System.arraycopy(unknownFieldSet3.tags, 0, unknownFieldSet2.tags, unknownFieldSet2.count, unknownFieldSet3.count);
                System.arraycopy(unknownFieldSet3.objects, 0, unknownFieldSet2.objects, unknownFieldSet2.count, unknownFieldSet3.count);
                unknownFieldSet2.count = n;
            }
            o1 = unknownFieldSet2;
        }
        return (UnknownFieldSet2)o1;
    }

    @Override
    public final UnknownFieldSet2 newUnknownFields() {
        return new UnknownFieldSet2();
    }

    @Override
    public final void setUnknownFieldsFromBuilder(Object message, Object unknownFields) {
        final UnknownFieldSet2 unknownFields2 = (UnknownFieldSet2)unknownFields;
        ((LiteMessage)message).unknownFields = unknownFields2;
    }

    @Override
    public final void setUnknownFields(Object message, Object unknownFields) {
        final UnknownFieldSet2 unknownFields2 = (UnknownFieldSet2)unknownFields;
        ((LiteMessage)message).unknownFields = unknownFields2;
    }

    /**
     * Clears the mutable flag on the given set itself and returns that same instance.
     */
    @Override
    public final UnknownFieldSet2 toImmutableFields(Object unknownFields) {
        if (((UnknownFieldSet2)unknownFields).isMutable) {
            ((UnknownFieldSet2)unknownFields).isMutable = false;
        }
        return (UnknownFieldSet2)unknownFields;
    }

    @Override
    public final void writeUnknownFields(Object o1, FieldWriter o2) {
        final UnknownFieldSet2 fields = (UnknownFieldSet2)o1;
        fields.getClass();
        o2.getClass();
        for (int i = 0; i < fields.count; ++i) {
            final int n = fields.tags[i] >>> 3;
            final Object value = fields.objects[i];
            // The writer must be an OutputWriterAdapter, and entries go to its underlying encoder.
            final OutputWriterAdapter adapter = (OutputWriterAdapter)o2;
            adapter.getClass();
            final OutputEncoder.Writer output = adapter.output;
            if (value instanceof ByteArrayList) {
                final ByteArrayList bytes = (ByteArrayList)value;
                // Each entry is framed as a group on field 1: start tag, the field number as type
                // id on field 2, the payload on field 3, then the end tag.
                output.writeTag(1, 3);
                output.writeUInt32(2, n);
                output.writeBytes(3, bytes);
                output.writeTag(1, 4);
            }
            else {
                final SerializableMessage nested = (SerializableMessage)value;
                output.writeTag(1, 3);
                output.writeUInt32(2, n);
                // A nested message goes out as length-delimited field 3: the tag, its serialized
                // size, then its bytes.
                output.writeTag(3, 2);
                output.writeUInt32NoTag(nested.getSerializedSize());
                nested.writeTo(output);
                output.writeTag(1, 4);
            }
        }
    }

    @Override
    public final void writeAsMessageSet(Object o, FieldWriter writer) {
        ((UnknownFieldSet2)o).writeTo(writer);
    }
}
