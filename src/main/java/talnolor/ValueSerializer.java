/*
 * Serial format that reads a value from a string and writes a value to a string.
 */
package talnolor;

public interface ValueSerializer extends SerialFormat {
    <T> T readValue(Deserializer<? extends T> deserializer, String str) throws SerializationException;

    <T> String writeValue(Serializer<? super T> serializer, T t) throws SerializationException;
}
