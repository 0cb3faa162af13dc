/*
 * Holds a service result made of an optional common block, a list of locations and a list of
 * technical message strings, and encodes and decodes it with kotlinx.serialization under the keys
 * "common", "locL" and "techMsgL". The companion's descriptor, its cached serializers and
 * childSerializers all use the element order 0 common, 1 locations, 2 techMessages, and serialize
 * and deserialize address elements by those indices, so all of them must change together. Encoding
 * skips fields still at their defaults unless the format asks for defaults. Decoding records which
 * keys appeared and uses null or empty lists for the rest.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.Serializer
import kotlinx.serialization.Serializable

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The annotation names the companion object as this class's serializer, so serializer lookups for
 * this type run the code below.
 */
@Serializable(with = CheckInLocationSearchResult.Companion::class)
class CheckInLocationSearchResult : HciBase() {
    var common: HciCommon? = null
    var locations: List<HciLocation> = emptyList()
    var techMessages: List<String> = emptyList()

    @OptIn(InternalSerializationApi::class)
    @Serializer(CheckInLocationSearchResult::class)
    companion object : GeneratedSerializer<CheckInLocationSearchResult> {
        // Slot 0 stays null because the nullable common serializer is built inline wherever it is
        // needed. Slots 1 and 2 hold list serializers cast to Any? so they can go to the element
        // encode and decode calls.
        private val serializers = arrayOfNulls<KSerializer<Any?>>(3).also { serializers ->
            serializers[1] = ListSerializer(HciLocation.serializer()) as KSerializer<Any?>
            serializers[2] = ListSerializer(String.serializer()) as KSerializer<Any?>
        }

        // All three elements are marked optional, so input that lacks any of the keys still
        // decodes.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_CheckInLocationSearch", this, 3).apply {
            addElement("common", true)
            addElement("locL", true)
            addElement("techMsgL", true)
        }


        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(HciCommon.serializer().nullable, serializers[1]!!, serializers[2]!!)

        override fun serialize(encoder: Encoder, value: CheckInLocationSearchResult) = encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.common != null) {
                encodeNullableSerializableElement(descriptor, 0, HciCommon.serializer(), value.common)
            }
            // The check uses list equality, so any empty list is skipped here, not just the
            // default instance.
            if (shouldEncodeElementDefault(descriptor, 1) || value.locations != emptyList<HciLocation>()) {
                encodeSerializableElement(descriptor, 1, serializers[1]!!, value.locations)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.techMessages != emptyList<String>()) {
                encodeSerializableElement(descriptor, 2, serializers[2]!!, value.techMessages)
            }
        }

        override fun deserialize(decoder: Decoder): CheckInLocationSearchResult = decoder.decodeStructure(descriptor) {
            // one bit per element that was present in the input
            var init_mask1 = 0
            var l_common: HciCommon? = null
            var l_locations: List<HciLocation>? = null
            var l_techMessages: List<String>? = null
            // When the decoder hands out elements in order without indices, all three are read by
            // position. The mask is then set to 7 (binary 111) to mark every element as present.
            if (decodeSequentially()) {
                l_common = decodeNullableSerializableElement(descriptor, 0, HciCommon.serializer(), null)
                l_locations = decodeSerializableElement(descriptor, 1, serializers[1]!!, null) as List<HciLocation>?
                l_techMessages = decodeSerializableElement(descriptor, 2, serializers[2]!!, null) as List<String>?
                init_mask1 = 7
            } else {
                run {
                    var flag = true
                    while (flag) {
                        // Each index returned is matched to its element and sets that element's
                        // bit in the mask. DECODE_DONE ends the loop.
                        val i = decodeElementIndex(descriptor)
                        when (i) {
                            CompositeDecoder.DECODE_DONE -> flag = false
                            0 -> { l_common = decodeNullableSerializableElement(descriptor, 0, HciCommon.serializer(), l_common); init_mask1 = init_mask1 or 0x1 }
                            1 -> { l_locations = decodeSerializableElement(descriptor, 1, serializers[1]!!, l_locations) as List<HciLocation>?; init_mask1 = init_mask1 or 0x2 }
                            2 -> { l_techMessages = decodeSerializableElement(descriptor, 2, serializers[2]!!, l_techMessages) as List<String>?; init_mask1 = init_mask1 or 0x4 }
                            else -> throw UnknownFieldException(i)
                        }
                    }
                }
            }
            // For example, input holding only "locL" leaves the mask at 0x2. common becomes null,
            // techMessages becomes an empty list, and locations gets the decoded list.
            CheckInLocationSearchResult().also {
                it.common = if (init_mask1 and 0x1 == 0) null else l_common
                it.locations = if (init_mask1 and 0x2 == 0) emptyList() else l_locations!!
                it.techMessages = if (init_mask1 and 0x4 == 0) emptyList() else l_techMessages!!
            }
        }
    }
}
