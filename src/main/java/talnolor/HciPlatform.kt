/*
 * Holds a platform record (coordinate, global id list, hidden flag, text, type) and converts it to
 * and from a structured format through a GeneratedSerializer. Deserialize reads the five elements,
 * either in fixed order or by index, and records each one it sees in a bit mask. It then builds
 * the object from the seen values and uses defaults for the rest. Serialize writes an element only
 * when it differs from its default, unless the format asks for defaults. The companion array holds
 * the list and type serializers that both directions look up by element index.
 */
package talnolor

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

@Serializable(with = HciPlatform.HciPlatformSerializer::class)
class HciPlatform {
    var crd: Coordinate? = null
    var globalIdList: List<HciGlobalId> = emptyList()
    var isHidden: Boolean = false
    var txt: String? = null
    var type: HciPlatformType? = null

    constructor()

    // Used by the serializer, which sets every field afterwards.
    @Suppress("UNUSED_PARAMETER")
    constructor(seenFields: Int)

    @GeneratedCode
    object HciPlatformSerializer : GeneratedSerializer<HciPlatform> {
        // Set in init to five optional elements with indices 0 to 4; deserialize, serialize and
        // childSerializers all depend on that order.
        override val descriptor: SerialDescriptor
        // Ordered like the descriptor; the list and type serializers come from the companion
        // array, and the type serializer is made nullable.
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Coordinate.CoordinateSerializer.nullable, HciPlatform.elementSerializers[1]!!, Boolean.serializer(), String.serializer().nullable, HciPlatform.elementSerializers[4]!!.nullable)
        override fun deserialize(decoder: Decoder): HciPlatform {
            val pluginGeneratedSerialDescriptor = descriptor
            val beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor)
            val serializers = HciPlatform.elementSerializers
            var coordinate: Coordinate? = null
            var flag = false
            var text: String? = null
            var platformType: HciPlatformType? = null
            // Stays null until element 1 is read, which the mask check before list!! relies on.
            var list: List<HciGlobalId>? = null
            // Bit n is set once element n is read: 1 crd, 2 globalIdL, 4 isHidden, 8 txt, 16 type.
            var seenMask = 0
            // In sequential mode the decoder promises all five elements in descriptor order, so
            // each is read without an index lookup and every bit is set at once (1+2+4+8+16 = 31).
            if (beginStructure.decodeSequentially()) {
                coordinate = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, Coordinate.CoordinateSerializer, coordinate)
                @Suppress("UNCHECKED_CAST")
                list = beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, serializers[1]!!, list) as List<HciGlobalId>
                flag = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 2)
                text = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, String.serializer(), text)
                platformType = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, serializers[4]!!, platformType) as HciPlatformType?
                seenMask = 31
            } else {
                var reading = true
                while (reading) {
                    // Elements may arrive in any order or be absent; a repeated index reads again
                    // and passes the previous value to the decoder.
                    when (val index = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor)) {
                        -1 -> reading = false
                        0 -> {
                            coordinate = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, Coordinate.CoordinateSerializer, coordinate)
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            @Suppress("UNCHECKED_CAST")
                            list = beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, serializers[1]!!, list) as List<HciGlobalId>
                            seenMask = seenMask or 2
                        }
                        2 -> {
                            flag = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 2)
                            seenMask = seenMask or 4
                        }
                        3 -> {
                            text = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, String.serializer(), text)
                            seenMask = seenMask or 8
                        }
                        4 -> {
                            platformType = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, serializers[4]!!, platformType) as HciPlatformType?
                            seenMask = seenMask or 16
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            beginStructure.endStructure(pluginGeneratedSerialDescriptor)
            // Absent elements get the same defaults as the no-argument constructor; for example,
            // input with only txt gives seenMask 8, so globalIdList becomes empty and isHidden
            // false.
            return HciPlatform(0).apply {
                crd = if ((seenMask and 1) == 0) null else coordinate
                // list!! holds because bit 2 is set only right after list is assigned a decoded
                // list.
                globalIdList = if ((seenMask and 2) == 0) emptyList() else list!!
                isHidden = if ((seenMask and 4) == 0) false else flag
                txt = if ((seenMask and 8) == 0) null else text
                type = if ((seenMask and 16) == 0) null else platformType
            }
        }

        // An element is written only when the encoder asks for defaults or the value differs from
        // its default; for example, a fresh object with only txt set writes just element 3.
        override fun serialize(encoder: Encoder, value: HciPlatform) {
            val pluginGeneratedSerialDescriptor = descriptor
            encoder.beginStructure(pluginGeneratedSerialDescriptor).apply {
                if (shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0) || value.crd != null) encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, Coordinate.CoordinateSerializer, value.crd)
                // Compared by equality, so any empty list counts as the default and is skipped.
                if (shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || value.globalIdList != emptyList<HciGlobalId>()) encodeSerializableElement(pluginGeneratedSerialDescriptor, 1, elementSerializers[1]!!, value.globalIdList)
                if (shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || value.isHidden) encodeBooleanElement(pluginGeneratedSerialDescriptor, 2, value.isHidden)
                if (shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || value.txt != null) encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, String.serializer(), value.txt)
                if (shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || value.type != null) encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, elementSerializers[4]!!, value.type)
            }.endStructure(pluginGeneratedSerialDescriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

        init {
            // The serial name and element names are the wire keys; marking all five optional is
            // what lets deserialize accept input that lacks any of them.
            val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIPlatform", this, 5)
            serialDescriptor.addElement("crd", true)
            serialDescriptor.addElement("globalIdL", true)
            serialDescriptor.addElement("isHidden", true)
            serialDescriptor.addElement("txt", true)
            serialDescriptor.addElement("type", true)
            descriptor = serialDescriptor
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val elementSerializers: Array<KSerializer<Any>?> = arrayOf(null, ListSerializer(HciGlobalId.HciGlobalIdSerializer) as KSerializer<Any>, null, null, HciPlatformType.serializer() as KSerializer<Any>)
        fun serializer(): KSerializer<HciPlatform> {
            return HciPlatformSerializer
        }
    }
}
