/*
 * Serializes a fixed instance as an empty structure. Writing emits a structure with no elements,
 * and reading accepts only an empty structure and returns the held instance.
 */
package talnolor

class ObjectSerializer<T>(objectInstance: Unit) : KSerializer<T> {
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor("kotlin.Unit", SerialKind.OBJECT)
    }

    private val _objectInstance = objectInstance

    override fun deserialize(decoder: Decoder): T {
        val dec = decoder.beginStructure(descriptor)
        if (!dec.decodeSequentially()) {
            val index = dec.decodeElementIndex(descriptor)
            // -1 marks the end of the structure; any other index means the input has an element
            // this empty object cannot hold.
            if (index != -1) throw SerializationException("Unexpected index $index")
        }
        dec.endStructure(descriptor)
        return _objectInstance as T
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
