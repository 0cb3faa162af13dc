package talnolor;

/**
 * Reads a T from a Decoder; getDescriptor describes the shape it expects.
 */
public interface TypedDeserializer<T> {
    T deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();
}
