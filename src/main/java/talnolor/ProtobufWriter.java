/*
 * Serializes objects into protobuf wire format on an OutputStream. encodeValue picks an encoding
 * from each value's runtime type: strings and byte arrays are length-delimited, doubles and floats
 * are fixed little-endian, and other numbers, booleans and enums are varints. Collections become
 * repeated fields, maps become repeated entry messages, and other objects go through a registered
 * message encoder, a registered value encoder or the fallback encoder. Field numbers come from the
 * ProtobufConfig entry in each FieldInfo's annotations. Nested messages are encoded twice, and the
 * output field is swapped during the first pass, so an instance holds changing state while it
 * encodes.
 */
package talnolor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufWriter implements EncoderContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Field descriptors for map entries: the key is field 1 and the value is field 2, each with a
     * read-only annotation map holding its ProtobufConfig.
     */
    public static final FieldInfo KEY_TAG;
    public static final FieldInfo VALUE_TAG;
    /**
     * Encoder used for every Map.Entry when a map value is written.
     */
    public static final MapEntryEncoder MAP_ENTRY_WRITER;
    /**
     * Message encoders keyed by exact runtime class. They are consulted before valueEncoders.
     */
    public final HashMap objectEncoders;
    public final DefaultMessageEncoder fallbackEncoder;
    /**
     * Reusable context handed to value encoders. encodeValue resets its fields before each use.
     */
    public final FieldValueContext valueEncoderContext = new FieldValueContext(this);
    public final HashMap valueEncoders;
    /**
     * Current sink. encodeNested swaps it for a counting stream and then restores it.
     */
    public OutputStream output;

    static {
        HashMap keyMap = SingletonMaps.of(ProtobufConfig.class, new ProtobufConfigImpl(1));
        KEY_TAG = new FieldInfo("key", MapWrapper.unmodifiable(keyMap));
        HashMap valueMap = SingletonMaps.of(ProtobufConfig.class, new ProtobufConfigImpl(2));
        VALUE_TAG = new FieldInfo("value", MapWrapper.unmodifiable(valueMap));
        MAP_ENTRY_WRITER = new MapEntryEncoder();
    }

    public ProtobufWriter(ByteArrayOutputStream output, HashMap objectEncoders, HashMap valueEncoders, DefaultMessageEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Returns the field number from the field's ProtobufConfig, and throws EncodingException when
     * the field has none.
     */
    public static int getKeyTag(FieldInfo field) {
        ProtobufConfig config = (ProtobufConfig) field.annotations.get(ProtobufConfig.class);
        if (config == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufConfigImpl) config).tag;
    }

    @Override
    public final EncoderContext addLong(FieldInfo field, long value) throws IOException {
        // A zero long writes no bytes at all.
        if (value != 0) {
            ProtobufConfig config = (ProtobufConfig) field.annotations.get(ProtobufConfig.class);
            if (config == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            int i = ((ProtobufConfigImpl) config).tag;
            // The tag is the field number shifted left 3 with wire type 0 (varint). For field 3
            // that gives 24.
            writeVarint32(i << 3);
            writeVarint64(value);
        }
        return this;
    }

    @Override
    public final EncoderContext addInt(FieldInfo field, int value) throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    @Override
    public final EncoderContext addObject(FieldInfo field, Object obj) throws IOException {
        encodeValue(field, obj, true);
        return this;
    }

    public final void encodeInt(FieldInfo field, int value, boolean omitDefault) throws IOException {
        // With omitDefault set, a zero writes nothing. addInt always passes true; encodeValue
        // passes its own flag, which is false for collection elements.
        if (omitDefault && value == 0) {
            return;
        }
        ProtobufConfig config = (ProtobufConfig) field.annotations.get(ProtobufConfig.class);
        if (config == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        int tag = ((ProtobufConfigImpl) config).tag;
        writeVarint32(tag << 3);
        // A negative int takes five bytes here: -1 becomes FF FF FF FF 0F.
        writeVarint32(value);
    }

    public final void encodeValue(FieldInfo field, Object obj, boolean omitDefault) throws IOException {
        // Null values are never written, whatever omitDefault says.
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (omitDefault && charSequence.length() == 0) {
                return;
            }
            // Wire type 2 means length-delimited: the tag, then the UTF-8 byte count as a varint,
            // then the bytes. The string "hé" in field 1 gives 0A 03 68 C3 A9.
            writeVarint32((getKeyTag(field) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            this.output.write(bytes);
            return;
        }
        // Each element is written as its own field with the same number and omitDefault false, so
        // zero or empty elements still appear. An empty collection writes nothing.
        if (obj instanceof Collection) {
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                encodeValue(field, it.next(), false);
            }
            return;
        }
        // Each entry is written as a nested message through MAP_ENTRY_WRITER with omitDefault
        // false, so even an entry that encodes to zero bytes is emitted.
        if (obj instanceof Map) {
            Iterator it2 = ((Map) obj).entrySet().iterator();
            while (it2.hasNext()) {
                encodeNested(MAP_ENTRY_WRITER, field, (Map.Entry) it2.next(), false);
            }
            return;
        }
        if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            if (omitDefault && doubleValue == 0.0d) {
                return;
            }
            // Wire type 1 is a 64-bit fixed field holding the eight little-endian bytes of the
            // IEEE double.
            writeVarint32((getKeyTag(field) << 3) | 1);
            this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            return;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (omitDefault && floatValue == 0.0f) {
                return;
            }
            // Wire type 5 is a 32-bit fixed field holding the four little-endian bytes of the
            // float.
            writeVarint32((getKeyTag(field) << 3) | 5);
            this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }
        // Any other Number, such as Integer, Long, Short or Byte, is widened to long and written
        // as a varint. A negative value therefore takes ten bytes.
        if (obj instanceof Number) {
            long longValue = ((Number) obj).longValue();
            if (omitDefault && longValue == 0) {
                return;
            }
            ProtobufConfig config = (ProtobufConfig) field.annotations.get(ProtobufConfig.class);
            if (config == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            int tag = ((ProtobufConfigImpl) config).tag;
            writeVarint32(tag << 3);
            writeVarint64(longValue);
            return;
        }
        if (obj instanceof Boolean) {
            // Booleans become varint 1 or 0, so false is dropped when omitDefault is true.
            encodeInt(field, ((Boolean) obj).booleanValue() ? 1 : 0, omitDefault);
            return;
        }
        if (obj instanceof byte[]) {
            byte[] byteArray = (byte[]) obj;
            if (omitDefault && byteArray.length == 0) {
                return;
            }
            writeVarint32((getKeyTag(field) << 3) | 2);
            writeVarint32(byteArray.length);
            this.output.write(byteArray);
            return;
        }
        // Lookup is by exact class, so a subclass of a registered type does not match here.
        Class<?> cls = obj.getClass();
        MessageEncoder objectEncoder = (MessageEncoder) this.objectEncoders.get(cls);
        if (objectEncoder != null) {
            encodeNested(objectEncoder, field, obj, omitDefault);
            return;
        }
        Class<?> cls2 = obj.getClass();
        BaseEncoder valueEncoder = (PrimitiveEncoder) this.valueEncoders.get(cls2);
        if (valueEncoder != null) {
            // The shared context gets this field and sets inlined to omitDefault, and valueWritten
            // is cleared, before the value encoder writes through it.
            FieldValueContext context = this.valueEncoderContext;
            context.valueWritten = false;
            context.fieldDescriptor = field;
            context.inlined = omitDefault;
            valueEncoder.encode(obj, context);
            return;
        }
        // A NumberedEnum writes its getNumber() and any other enum writes its ordinal. Both always
        // drop a zero, even inside collections.
        if (obj instanceof NumberedEnum) {
            encodeInt(field, ((NumberedEnum) obj).getNumber(), true);
        } else if (obj instanceof Enum) {
            encodeInt(field, ((Enum) obj).ordinal(), true);
        } else {
            // Anything not matched above is written by fallbackEncoder as a nested message.
            encodeNested(this.fallbackEncoder, field, obj, omitDefault);
        }
    }

    public final void encodeNested(MessageEncoder encoder, FieldInfo field, Object obj, boolean omitDefault) throws IOException {
        long nestedLength;
        // The message is encoded once into a byte counter to learn its length, then written for real
        ByteCountingStream countingStream = new ByteCountingStream();
        countingStream.length = 0L;
        try {
            OutputStream outputStream = this.output;
            this.output = countingStream;
            try {
                encoder.encode(obj, this);
            } finally {
                // The finally block restores the real stream even if the counting pass throws.
                this.output = outputStream;
            }
            nestedLength = countingStream.length;
        } catch (Throwable th) {
            // On failure the counter is closed, and any error from closing is attached as
            // suppressed before the original is rethrown.
            try {
                countingStream.close();
            } catch (Throwable suppressed) {
                th.addSuppressed(suppressed);
            }
            throw th;
        }
        countingStream.close();
        // An empty nested message is skipped only when omitDefault is true.
        if (omitDefault && nestedLength == 0) {
            return;
        }
        // Writes the tag with wire type 2, then the counted length, then encodes again into the
        // real stream. The encoder must produce the same bytes on both passes or the length prefix
        // will not match.
        writeVarint32((getKeyTag(field) << 3) | 2);
        writeVarint64(nestedLength);
        encoder.encode(obj, this);
    }

    /**
     * Writes seven bits per byte, low bits first, with the high bit set on every byte but the
     * last. For example, 300 becomes AC 02.
     */
    public final void writeVarint32(int i) throws IOException {
        // -128 masks every bit above the low seven, so the loop runs while more than seven bits
        // remain. The unsigned shift lets a negative value finish after five bytes.
        while ((i & (-128)) != 0) {
            this.output.write((i & 127) | 128);
            i >>>= 7;
        }
        this.output.write(i & 127);
    }

    /**
     * Same scheme for longs. The unsigned shift drains all 64 bits, so a negative value takes ten
     * bytes.
     */
    public final void writeVarint64(long value) throws IOException {
        while ((value & (-128)) != 0) {
            this.output.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.output.write(((int) value) & 127);
    }
}
