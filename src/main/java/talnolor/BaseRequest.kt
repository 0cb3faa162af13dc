/*
 * Reads and writes BaseRequest as a structure with no elements, through a hand-written serializer
 * that the companion's serializer() returns. Encoding opens and then closes an empty structure.
 * Decoding accepts only an empty structure and returns a new instance, because the class holds no
 * state that could be restored.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

open class BaseRequest() {
    /** The constructor that the deserializing constructors of the request classes call. */
    constructor(seen1: Int) : this()

    companion object {
        fun serializer(): KSerializer<BaseRequest> = HciServiceRequestSerializer
    }

    @Serializer(forClass = BaseRequest::class)
    object HciServiceRequestSerializer : GeneratedSerializer<BaseRequest> {
        override fun childSerializers(): Array<KSerializer<*>> = emptyArray()

        override fun serialize(encoder: Encoder, value: BaseRequest) {
            // Opening and at once closing the structure writes an empty object, so no state of any
            // subclass is written by this serializer.
            encoder.beginStructure(descriptor)
                .endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): BaseRequest {
            decoder.beginStructure(descriptor).apply {
                // With zero elements declared, the sequential path has nothing to read.
                if (decodeSequentially()) {
                } else {
                    loop@ while (true) {
                        // Any element index in the input is rejected, since the descriptor
                        // declares no elements.
                        when (val i = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            else -> throw UnknownFieldException(i)
                        }
                    }
                }
            }.endStructure(descriptor)
            return BaseRequest()
        }

        /**
         * The serial name is the one that appears in the encoded form, and the element count is
         * zero.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest", this, 0)
    }
}
