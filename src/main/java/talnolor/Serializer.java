package talnolor;

public interface Serializer<T> {

    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, T value);
}
