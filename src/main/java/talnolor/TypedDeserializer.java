/*
 * Pairs a kotlinx deserialize method with the descriptor that describes the decoded type's shape.
 */
package talnolor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface TypedDeserializer<T> {
    T deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();
}
