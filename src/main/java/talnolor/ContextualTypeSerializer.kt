package talnolor

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [KSerializer] that does not serialize anything on its own and delegates
 * its work to the contextual serializer registered for [serializableClass]
 * or, if there is none, to the given [fallbackSerializer].
 * If neither one is available, an exception is thrown.
 */
class ContextualTypeSerializer<T: Any>(
        private val serializableClass: KClass<T>,
        private val fallbackSerializer: KSerializer<T>?,
        typeArgumentsSerializers: Array<KSerializer<*>>
) : KSerializer<T> {
    /**
     * Type-argument serializers are used for the contextual lookup of generic classes.
     */
    private val typeArgumentsList: List<KSerializer<*>> = typeArgumentsSerializers.asList()
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = m02(
            buildSerialDescriptor("kotlinx.serialization.ContextualSerializer", SerialKind.CONTEXTUAL) {},
            serializableClass
    )

    override fun serialize(encoder: Encoder, value: T) {
        // Looks up the contextual serializer in the module first, then falls back; with neither
        // available, serialize throws.
        val serializer = encoder.serializersModule.getContextual(serializableClass, typeArgumentsList)
                ?: fallbackSerializer
                ?: throw k8b(qr9.g(serializableClass))
        return encoder.encodeSerializableValue(serializer, value)
    }

    override fun deserialize(decoder: Decoder): T {
        // Resolves the serializer the same way as serialize, so encoding and decoding always use
        // the same one.
        val serializer = decoder.serializersModule.getContextual(serializableClass, typeArgumentsList)
                ?: fallbackSerializer
                ?: throw k8b(qr9.g(serializableClass))

        @Suppress("UNCHECKED_CAST")
        return decoder.decodeSerializableValue(serializer)
    }
}
