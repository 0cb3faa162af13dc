/*
 * Serializes an entry type R as a two-element structure, with the key at index 0 and the value at
 * index 1, using the given key and value serializers. Subclasses supply getKey2, getValue2 and
 * create to take an entry apart and build it again.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class MapEntrySerializer2<K, V, R>(
    val keySerializer: KSerializer<K>,
    val valueSerializer: KSerializer<V>
): KSerializer<R> {
    override fun deserialize(decoder: Decoder): R {
        var decomposer = decoder.beginStructure(descriptor)

        var decodedKey: Any? = null
        var decodedValue: Any? = null
        // Without sequential decoding, elements are read by index in whatever order the input
        // gives, and a repeated index overwrites the value read earlier.
        if (!decomposer.decodeSequentially()) {
            // Marks an element that has not been read yet
            val PLACEHOLDER: Any = SentinelValues.MISSING
            decodedKey = PLACEHOLDER
            decodedValue = PLACEHOLDER
            while (true) {
                val i = decomposer.decodeElementIndex(descriptor)

                // -1 is the decoder's signal that no elements are left.
                if (i == -1) {
                    break
                }

                if (i != 0) {
                    if (i != 1) {
                        // Any index other than 0 or 1 is rejected, and the index is included in
                        // the message.
                        throw FieldException(WidgetKeys.append(i, "Invalid index: "))
                    }

                    decodedValue = decomposer.decodeSerializableElement(descriptor, 1, valueSerializer, null)
                } else {
                    decodedKey = decomposer.decodeSerializableElement(descriptor, 0, keySerializer, null)
                }
            }

            // Identity checks against the sentinel tell an element that never arrived from one
            // that decoded to null.
            if (decodedKey === PLACEHOLDER) {
                val message = "Element 'key' is missing"
                throw FieldException(message)
            }

            if (decodedValue === PLACEHOLDER) {
                val message = "Element 'value' is missing"
                throw FieldException(message)
            }
        } else {
            // Sequential decoding reads the key and then the value in fixed order, with no
            // missing-element checks.
            decodedKey = decomposer.decodeSerializableElement(descriptor, 0, keySerializer, null)
            decodedValue = decomposer.decodeSerializableElement(descriptor, 1, valueSerializer, null)
        }

        val key = decodedKey as K
        val value = decodedValue as V
        val result = create(key, value)

        // create runs before endStructure, so the entry is built while the structure is still
        // open.
        decomposer.endStructure(descriptor)

        return result
    }

    override fun serialize(encoder: Encoder, value: R) {
        val composer = encoder.beginStructure(descriptor)

        val key = getKey2(value)
        composer.encodeSerializableElement(descriptor, 0, keySerializer, key)

        val value2 = getValue2(value)
        composer.encodeSerializableElement(descriptor, 1, valueSerializer, value2)

        composer.endStructure(descriptor)
    }

    abstract fun getKey2(entry: R): K
    abstract fun getValue2(entry: R): V

    abstract fun create(key: K, value: V): R
}
