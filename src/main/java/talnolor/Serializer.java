/*
 * Serialization contract that pairs a kotlinx SerialDescriptor with a method that encodes one
 * value.
 */
package talnolor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface Serializer<T> {

    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, T value);
}
