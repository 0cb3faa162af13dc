/*
 * Defines a serializable subscription record and a custom kotlinx.serialization serializer for it.
 * The record has a required rssAddress and optional, nullable serviceDays and data.
 * Deserialization reads elements in any order and records each one it sees in a bit mask, or reads
 * them in sequence when the decoder allows it. It then fails if rssAddress is absent and copies
 * the values onto a new instance. Serialization writes rssAddress every time, and writes the
 * nullable fields only when they are non-null or the format asks for defaults. The element order
 * in the descriptor, the order of the child serializers and the index constants in both methods
 * must all match.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@kotlinx.serialization.Serializable(with = HciSubscrRssSerializer::class)
class HciSubscrRss() {
    /**
     * The no-arg constructor leaves this unset, so reading it or serializing the object before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var rssAddress: String

    constructor(rssAddress: String) : this() {
        this.rssAddress = rssAddress
    }

    var serviceDays: SubscriptionDays? = null
    var data: String? = null
}

@OptIn(InternalSerializationApi::class)
object HciSubscrRssSerializer : GeneratedSerializer<HciSubscrRss> {
    /**
     * The flag marks an element as optional, so only rssAddress is required, which is why
     * deserialize checks only bit 1.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCISubscrRSS", this, 3).apply {
        addElement("rssAddress", false)
        addElement("serviceDays", true)
        addElement("data", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // These are given in descriptor index order: element 0 is a non-null String, and elements
        // 1 and 2 are nullable.
        return arrayOf(String.serializer(), SubscriptionDays.serializer().nullable, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): HciSubscrRss {
        val descriptor = descriptor
        return decoder.beginStructure(descriptor).let { composite ->
            var index: Int
            var bitMask: Int
            var rssAddress: String? = null
            var serviceDays: SubscriptionDays? = null
            var data: String? = null
            var readAll = true
            // When the format promises elements in order, all three are read directly; otherwise
            // indices are pulled until the decoder returns -1, which marks the end of the
            // structure.
            if (!composite.decodeSequentially()) {
                bitMask = 0
                while (readAll) {
                    index = composite.decodeElementIndex(descriptor)
                    if (index != -1) {
                        when (index) {
                            0 -> {
                                rssAddress = composite.decodeStringElement(descriptor, 0)
                                // Each element sets its own bit: 1 for rssAddress, 2 for
                                // serviceDays and 4 for data.
                                bitMask = bitMask or 1
                            }
                            1 -> {
                                serviceDays = composite.decodeNullableSerializableElement(descriptor, 1, SubscriptionDays.serializer(), serviceDays)
                                bitMask = bitMask or 2
                            }
                            2 -> {
                                data = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), data)
                                bitMask = bitMask or 4
                            }
                            else -> {
                                // Any index outside 0..2 maps to no field, so decoding stops here.
                                throw UnknownFieldException(index)
                            }
                        }
                    }
                    else {
                        readAll = false
                    }
                }
            }
            else {
                rssAddress = composite.decodeStringElement(descriptor, 0)
                serviceDays = composite.decodeNullableSerializableElement(descriptor, 1, SubscriptionDays.serializer(), serviceDays)
                data = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), data)
                // All three bits are set, because every element was read.
                bitMask = 7
            }
            composite.endStructure(descriptor)
            // For example, input that holds only serviceDays gives bitMask 2, and 2 and 1 is 0, so
            // decoding fails with a missing-field error for rssAddress.
            if (1 != (1 and bitMask)) throwMissingFieldException(bitMask, 1, descriptor)
            HciSubscrRss().also {
                // This cannot be null, because the check above guarantees that bit 1 was set.
                it.rssAddress = rssAddress!!
                // An optional element that was never seen falls back to null, the same as the
                // property default.
                if (bitMask and 2 == 0) {
                    it.serviceDays = null
                }
                else {
                    it.serviceDays = serviceDays
                }
                if (bitMask and 4 == 0) {
                    it.data = null
                }
                else {
                    it.data = data
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, value: HciSubscrRss) {
        val descriptor = descriptor
        encoder.beginStructure(descriptor).also { composite ->
            composite.encodeStringElement(descriptor, 0, value.rssAddress)
            // A null serviceDays is skipped unless the encoder wants defaults, and on decoding the
            // bit-mask fallback restores it as null.
            if (composite.shouldEncodeElementDefault(descriptor, 1) || value.serviceDays != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, SubscriptionDays.serializer(), value.serviceDays)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || value.data != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.data)
            }
            composite.endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
