/*
 * Declares a serializable request carrying a single required userId, with a serializer written in
 * the plugin-generated style. The file-level suppression lets it use the library's internal
 * descriptor and missing-field helpers. Decoding records in a bitmask which fields were seen and
 * fails on unknown or missing ones. Encoding writes userId alone.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SubscrUserDetailsRequest.SubscrUserDetailsSerializer::class)
@SerialName(value = "de.talnolor.hci.model.HCIServiceRequest_SubscrUserDetails")
public class SubscrUserDetailsRequest() : BaseRequest(){

    /**
     * This field is lateinit, so reading it on an instance built with the no-arg constructor and
     * never assigned throws. Serializing such an instance does this.
     */
    public lateinit var userId: String

    public constructor(userId: String) : this() {
        this.userId = userId
    }

    public companion object {
    }

    @OptIn(InternalSerializationApi::class)
    @Serializer(forClass = SubscrUserDetailsRequest::class)
    public object SubscrUserDetailsSerializer : GeneratedSerializer<SubscrUserDetailsRequest> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_SubscrUserDetails", this, 1).also {
            it.addElement("userId", false)
        }

        /**
         * The order of these serializers must match the descriptor's element indices; index 0 is
         * the String serializer for userId.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

        override fun deserialize(decoder: Decoder): SubscrUserDetailsRequest {
            // Bit 0 records that userId was decoded.
            var bitMask0 = 0

            lateinit var userId: String

            decoder.beginStructure(descriptor).run {
                // Formats that guarantee every element in declared order can read index 0
                // directly, without asking for indices.
                if(decodeSequentially()) {
                    userId = decodeStringElement(descriptor, 0)
                    bitMask0 = 1
                } else {
                    // Keyed formats may deliver fields in any order. A repeated userId simply
                    // overwrites the earlier value, and any other index throws.
                    loop@ while(true) {
                        when(val index = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE ->
                                break@loop

                            0 -> {
                                userId = decodeStringElement(descriptor, 0)
                                bitMask0 = bitMask0 or (1 shl 0)
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }

                endStructure(descriptor)
            }

            // For example, input without userId leaves bitMask0 at 0, so this throws before the
            // unassigned lateinit local is read.
            if(bitMask0 != 1) throwMissingFieldException(bitMask0, 1, descriptor)

            // The request is built with the no-arg constructor, and the decoded value is assigned
            // afterwards.
            val request = SubscrUserDetailsRequest()
            request.userId = userId

            return request
        }

        override fun serialize(encoder: Encoder, value: SubscrUserDetailsRequest) {
            val output = encoder.beginStructure(descriptor)

            output.encodeStringElement(descriptor, 0, value.userId)

            output.endStructure(descriptor)
        }

        /**
         * The class has no type parameters, so there are no type-parameter serializers.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}
