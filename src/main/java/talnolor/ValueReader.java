/*
 * A decoder-style reader with one method per value type. Each method reads an element of a serial
 * structure by descriptor and element index. It also reads nullable values, inline decoders,
 * collection sizes and element indices, exposes its SerializersModule and a validity check, and
 * ends a structure with finish.
 */
package talnolor;

public interface ValueReader {

    double readDouble(SerialDescriptor serialDescriptor, int i);

    short readShort(ElementDescriptor elementDescriptor, int i);

    char readChar(ElementDescriptor elementDescriptor, int i);

    byte readByte(ElementDescriptor elementDescriptor, int i);

    long readLong(SerialDescriptor serialDescriptor, int i);

    boolean isValid();

    Decoder readInline(ElementDescriptor elementDescriptor, int i);

    <T> T readNullableValue(SerialDescriptor serialDescriptor, int i, DeserializationStrategy<? extends T> deserializer, T t);

    SerializersModule getSerializersModule();

    void finish(SerialDescriptor serialDescriptor);

    <T> T readValue(SerialDescriptor serialDescriptor, int i, DeserializationStrategy<? extends T> deserializer, T t);

    String readString(SerialDescriptor serialDescriptor, int i);

    boolean readBoolean(SerialDescriptor serialDescriptor, int i);

    float readFloat(SerialDescriptor serialDescriptor, int i);

    int readInt(SerialDescriptor serialDescriptor, int i);

    int readCollectionSize(SerialDescriptor serialDescriptor);

    int readElementIndex(SerialDescriptor serialDescriptor);

    final class ReaderHelpers {
        /**
         * The helper fills the four-argument readValue's last argument with null.
         */
        public static Object readValue(ValueReader valueReader, SerialDescriptor serialDescriptor, int i, DeserializationStrategy deserializer) {
            return valueReader.readValue(serialDescriptor, i, deserializer, null);
        }
    }
}
