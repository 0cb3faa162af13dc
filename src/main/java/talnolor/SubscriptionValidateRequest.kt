/*
 * Request model for validating a subscription, with a hand-written kotlinx.serialization
 * serializer that maps subscriptionId to element subscrId and userId to userId. Decoding accepts
 * either sequential or index-driven input, records in a bitmask which elements arrived, and fails
 * unless both did. Encoding writes both elements in index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

@Serializable(with = SubscriptionValidateRequest.Serializer::class)
class SubscriptionValidateRequest : BaseRequest(0) {
    @JvmField
    var subscriptionId = 0

    /**
     * Must be assigned before serializing; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String

    object Serializer : GeneratedSerializer<SubscriptionValidateRequest> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceRequest_SubscrValidate", this, 2
        ).apply {
            // Both elements are added as non-optional, matching the required-field check in
            // deserialize.
            addElement("subscrId", false)
            addElement("userId", false)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The array order must follow the element indices: IntSerializer for 0,
            // StringSerializer for 1.
            return arrayOf(IntSerializer, StringSerializer)
        }

        override fun deserialize(decoder: Decoder): SubscriptionValidateRequest {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            var subscrId: Int
            var userIdValue: String?
            var seen: Int
            // In sequential mode the format supplies every element in index order, so both are
            // read directly and marked seen.
            if (input.decodeSequentially()) {
                subscrId = input.decodeIntElement(desc, 0)
                userIdValue = input.decodeStringElement(desc, 1)
                seen = 3
            } else {
                var reading = true
                userIdValue = null
                subscrId = 0
                seen = 0
                while (reading) {
                    when (val index = input.decodeElementIndex(desc)) {
                        -1 -> reading = false
                        0 -> {
                            subscrId = input.decodeIntElement(desc, 0)
                            // Index 0 sets bit 1 and index 1 sets bit 2. Input with only subscrId
                            // leaves seen at 1, so the check below fails and reports userId as
                            // missing.
                            seen = seen or 1
                        }
                        1 -> {
                            userIdValue = input.decodeStringElement(desc, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(desc)
            // both elements are required
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, descriptor)
            }
            val request = SubscriptionValidateRequest()
            request.subscriptionId = subscrId
            // Cannot be null here, since bit 2 in seen guarantees that userIdValue was decoded.
            request.userId = userIdValue!!
            return request
        }

        override fun serialize(encoder: Encoder, value: SubscriptionValidateRequest) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            output.encodeIntElement(desc, 0, value.subscriptionId)
            output.encodeStringElement(desc, 1, value.userId)
            output.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // The class has no type parameters, so no serializers are supplied.
            return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
        }
    }

}
