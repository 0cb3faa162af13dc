/*
 * Holds one location-search response and the kotlinx.serialization serializer that maps its four
 * fields to the input keys "common", "locL", "scrollCtxL" and "techMsgL". The element serializers
 * live in one companion array, indexed by element position. Both deserialize and serialize use
 * that array. Deserialize reads elements either in fixed order or by index, and records which ones
 * arrived in a bitmask. It then fills in any absent field with its default. Serialize skips fields
 * that still hold their defaults unless the format asks for defaults to be encoded.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Ties the class to the hand-written serializer object below instead of a plugin-built one.
 */
@Serializable(with = LocSearchResult.LocSearchResultSerializer::class)
class LocSearchResult : ResponsePayload() {
    /**
     * Stays null when the "common" key is absent or explicitly null.
     */
    @JvmField
	var common: HciCommon? = null

    /**
     * Becomes an empty list, not null, when "locL" is absent.
     */
    @JvmField
    var locations: List<HciLocation> = emptyList()

    @JvmField
    var scrollContexts: List<String> = emptyList()

    @JvmField
    var techMessages: List<String> = emptyList()

    companion object {

        // Slot n serves element n; slot 0 is null because the nullable HciCommon serializer is
        // built inline where it is needed. The casts to KSerializer<Any?> let the decode calls
        // share one type, and their results are cast back to the field types.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val serializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            ListSerializer(HciLocation.serializer()) as KSerializer<Any?>,
            ListSerializer(String.serializer()) as KSerializer<Any?>,
            ListSerializer(String.serializer()) as KSerializer<Any?>
        )
    }

    @OptIn(InternalSerializationApi::class)
    object LocSearchResultSerializer : GeneratedSerializer<LocSearchResult> {
        /**
         * The four addElement calls fix element indices 0 to 3 in this order. The true flag marks
         * each key as optional, so missing keys are allowed.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_LocSearch", this, 4)
            .also {
                it.addElement("common", true)
                it.addElement("locL", true)
                it.addElement("scrollCtxL", true)
                it.addElement("techMsgL", true)
            }

        /**
         * Returned in descriptor order; the !! calls hold because slots 1 to 3 of the array are
         * always filled.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                HciCommon.serializer().nullable,
                serializers[1]!!,
                serializers[2]!!,
                serializers[3]!!
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): LocSearchResult {
            val descriptor = this.descriptor
            val composite = decoder.beginStructure(descriptor)
            var common: HciCommon?
            var locations: List<HciLocation>?
            var scrollContexts: List<String>?
            var techMessages: List<String>?
            // Bit n is set once element n has been read
            var bits: Int
            // In sequential mode the format supplies all four elements in order, so every one is
            // read and bits becomes 15 (binary 1111).
            if (composite.decodeSequentially()) {
                common = composite.decodeNullableSerializableElement(descriptor, 0, HciCommon.serializer(), null)
                locations = composite.decodeSerializableElement(descriptor, 1, serializers[1]!!, null) as List<HciLocation>?
                scrollContexts = composite.decodeSerializableElement(descriptor, 2, serializers[2]!!, null) as List<String>?
                techMessages = composite.decodeSerializableElement(descriptor, 3, serializers[3]!!, null) as List<String>?
                bits = 15
            } else {
                // Acts as the loop flag and is cleared when the decoder signals the end of the
                // structure.
                var reading: Int
                reading = 1
                bits = 0
                // The null starting values double as the "previous value" argument on the first
                // decode of each element.
                techMessages = null
                common = null
                scrollContexts = null
                locations = null
                while (reading != 0) {
                    // A value of -1 means no elements are left; any index outside 0 to 3 raises
                    // UnknownFieldException.
                    val index: Int = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> {
                            reading = 0
                        }

                        0 -> {
                            // Passing the current value lets the format merge a key that appears
                            // twice instead of simply replacing it.
                            common = composite.decodeNullableSerializableElement(descriptor, 0, HciCommon.serializer(), common)
                            val mask: Int = 1
                            // Each element sets its own bit, so input with only "locL" and
                            // "techMsgL" leaves bits = 2 or 8 = 10.
                            bits = bits or mask
                        }

                        1 -> {
                            locations = composite.decodeSerializableElement(descriptor, 1, serializers[1]!!, locations) as List<HciLocation>?
                            val mask: Int = 2
                            bits = bits or mask
                        }

                        2 -> {
                            scrollContexts = composite.decodeSerializableElement(descriptor, 2, serializers[2]!!, scrollContexts) as List<String>?
                            val mask: Int = 4
                            bits = bits or mask
                        }

                        3 -> {
                            techMessages = composite.decodeSerializableElement(descriptor, 3, serializers[3]!!, techMessages) as List<String>?
                            val mask: Int = 8
                            bits = bits or mask
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Called after every element is read and before the object is built, so the format can
            // check the structure is finished.
            composite.endStructure(descriptor)
            return LocSearchResult().also {
                // With bits = 10, common stays null and scrollContexts is empty, while locations
                // and techMessages come from the input. The !! calls rely on a bit being set only
                // after its variable has been assigned.
                if (bits and 1 == 0) {
                    it.common = null
                } else {
                    it.common = common
                }
                if (bits and 2 == 0) {
                    it.locations = emptyList()
                } else {
                    it.locations = locations!!
                }
                if (bits and 4 == 0) {
                    it.scrollContexts = emptyList()
                } else {
                    it.scrollContexts = scrollContexts!!
                }
                if (bits and 8 == 0) {
                    it.techMessages = emptyList()
                } else {
                    it.techMessages = techMessages!!
                }
            }
        }

        override fun serialize(encoder: Encoder, value: LocSearchResult) {
            val descriptor = this.descriptor
            val composite = encoder.beginStructure(descriptor)
            // A null common is written only when the format requests defaults.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || value.common != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, HciCommon.serializer(), value.common)
            }
            // The check uses list equality, so any empty list is omitted, not just the shared
            // emptyList instance.
            if (composite.shouldEncodeElementDefault(descriptor, 1) || value.locations != emptyList<Any>()) {
                composite.encodeSerializableElement(descriptor, 1, serializers[1]!!, value.locations)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || value.scrollContexts != emptyList<Any>()) {
                composite.encodeSerializableElement(descriptor, 2, serializers[2]!!, value.scrollContexts)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 3) || value.techMessages != emptyList<Any>()) {
                composite.encodeSerializableElement(descriptor, 3, serializers[3]!!, value.techMessages)
            }
            composite.endStructure(descriptor)
        }

        /**
         * The class has no type parameters, so there are no parameter serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}
