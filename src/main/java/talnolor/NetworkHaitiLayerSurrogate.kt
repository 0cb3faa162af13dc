/*
 * Holds the settings of one network tile layer and converts them to and from a
 * kotlinx.serialization format under the serial name NetworkHaitiLayer. NetworkHaitiLayerSurrogate
 * is a mutable holder whose twelve properties override TileSourceInfo, and its nested Serializer
 * maps each property to a fixed element index from 0 to 11. Decoding reads elements either in
 * order or by index, records which ones appeared in a bit mask, rejects input without id, and
 * fills absent elements with defaults. Encoding writes id always and other elements only when they
 * differ from those defaults, so decoding the encoded form restores the same values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

class NetworkHaitiLayerSurrogate : TileSourceInfo() {

    /**
     * Starts as false on a new instance, yet the deserializer sets it to true when the element is
     * absent, and serialize omits it only when it is true; these two rules must be changed
     * together.
     */
    var enabled: Boolean = false

    /**
     * Has no default and must be assigned before equals, hashCode or toString run, since reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var id: String

    override var url: String? = null

    override var retinaUrl: String? = null

    override var hosts: String? = null

    override var onlyOnline: Boolean = false

    override var boundingBox: BoundingBox? = null

    override var boundingBoxMax: BoundingBox? = null

    override var notice: String? = null

    override var alpha: Int? = null

    override var minZoomlevel: Int? = null

    override var maxZoomlevel: Int? = null

    /**
     * Drops only the retina URL; url and every other property keep their values.
     */
    override fun clearRetinaUrl() {
        retinaUrl = null
    }

    /**
     * Equal only to another NetworkHaitiLayerSurrogate whose twelve properties all match; a
     * nullable pair counts as equal when both sides are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkHaitiLayerSurrogate) return false
        return enabled == other.enabled &&
                id == other.id &&
                url == other.url &&
                retinaUrl == other.retinaUrl &&
                hosts == other.hosts &&
                onlyOnline == other.onlyOnline &&
                boundingBox == other.boundingBox &&
                boundingBoxMax == other.boundingBoxMax &&
                notice == other.notice &&
                alpha == other.alpha &&
                minZoomlevel == other.minZoomlevel &&
                maxZoomlevel == other.maxZoomlevel
    }

    /**
     * Folds the twelve properties in the same order as equals, with multiplier 31 and null
     * contributing 0, so equal objects get equal hashes. For example, with enabled true the first
     * step gives 1231 * 31 = 38161 before the hash of id is added.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode() * 0x1F
        result = (result + id.hashCode()) * 0x1F
        result = (result + (url?.hashCode() ?: 0)) * 0x1F
        result = (result + (retinaUrl?.hashCode() ?: 0)) * 0x1F
        result = (result + (hosts?.hashCode() ?: 0)) * 0x1F
        result = (result + onlyOnline.hashCode()) * 0x1F
        result = (result + (boundingBox?.hashCode() ?: 0)) * 0x1F
        result = (result + (boundingBoxMax?.hashCode() ?: 0)) * 0x1F
        result = (result + (notice?.hashCode() ?: 0)) * 0x1F
        result = (result + (alpha?.hashCode() ?: 0)) * 0x1F
        result = (result + (minZoomlevel?.hashCode() ?: 0)) * 0x1F
        return result + (maxZoomlevel?.hashCode() ?: 0)
    }

    /**
     * Lists every property in declaration order; like equals and hashCode it reads id, so it
     * throws if id was never assigned.
     */
    override fun toString(): String =
        "NetworkHaitiLayerSurrogate(enabled=" + enabled +
                ", id=" + id +
                ", url=" + url +
                ", retinaUrl=" + retinaUrl +
                ", hosts=" + hosts +
                ", onlyOnline=" + onlyOnline +
                ", boundingBox=" + boundingBox +
                ", boundingBoxMax=" + boundingBoxMax +
                ", notice=" + notice +
                ", alpha=" + alpha +
                ", minZoomlevel=" + minZoomlevel +
                ", maxZoomlevel=" + maxZoomlevel +
                ")"

    companion object Companion {
        /**
         * Returns the single Serializer object, so every call yields the same instance.
         */
        fun serializer(): KSerializer<NetworkHaitiLayerSurrogate> {
            return Serializer
        }
    }

    /**
     * Reads and writes the twelve elements by index; a property's index must be the same in the
     * descriptor, childSerializers, deserialize and serialize, or values land in the wrong
     * properties.
     */
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<NetworkHaitiLayerSurrogate> {
        override val descriptor: SerialDescriptor

        init {
            // The serial name NetworkHaitiLayer, not the class name, identifies the structure, and
            // 12 is the element count that indices 0 to 11 fill.
            val generatedDescriptor = PluginGeneratedSerialDescriptor("NetworkHaitiLayer", this, 12)
            // The flag true marks an element optional; id is the only element added with false,
            // which is why deserialize demands it.
            generatedDescriptor.addElement("enabled", true)
            generatedDescriptor.addElement("id", false)
            generatedDescriptor.addElement("url", true)
            generatedDescriptor.addElement("retinaUrl", true)
            generatedDescriptor.addElement("hosts", true)
            generatedDescriptor.addElement("onlyOnline", true)
            generatedDescriptor.addElement("boundingBox", true)
            generatedDescriptor.addElement("boundingBoxMax", true)
            generatedDescriptor.addElement("notice", true)
            generatedDescriptor.addElement("alpha", true)
            generatedDescriptor.addElement("minZoomlevel", true)
            generatedDescriptor.addElement("maxZoomlevel", true)
            descriptor = generatedDescriptor
        }

        /**
         * One serializer per element in index order; nullable wrappers match the nullable
         * properties, and BoundingBoxSerializer handles both bounding boxes.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                Boolean.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable,
                String.serializer().nullable, Boolean.serializer(), BoundingBoxSerializer.nullable,
                BoundingBoxSerializer.nullable, String.serializer().nullable, Int.serializer().nullable,
                Int.serializer().nullable, Int.serializer().nullable
            )

        /**
         * Collects decoded values into locals and a bit mask seen, where bit n is set once element
         * n is read, then builds the surrogate, choosing for each element either its decoded value
         * or its default by testing that bit.
         */
        override fun deserialize(decoder: Decoder): NetworkHaitiLayerSurrogate {
            val desc: SerialDescriptor = descriptor
            val input: CompositeDecoder = decoder.beginStructure(desc)
            // Only this local is initialised at its declaration; both branches below assign all
            // the others before they are read.
            var boundingBoxMax: BoundingBox? = null
            var enabled: Boolean
            var id: String?
            var url: String?
            var retinaUrl: String?
            var hosts: String?
            var onlyOnline: Boolean
            var boundingBox: BoundingBox?
            var notice: String?
            var alpha: Int?
            var minZoomlevel: Int?
            var maxZoomlevel: Int?
            var seen: Int
            // When the decoder promises every element in index order, each is read once without
            // asking for indices, and seen becomes 4095, which has bits 0 to 11 set, marking all
            // twelve as present.
            if (input.decodeSequentially()) {
                enabled = input.decodeBooleanElement(desc, 0)
                id = input.decodeStringElement(desc, 1)
                url = input.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
                retinaUrl = input.decodeNullableSerializableElement(desc, 3, String.serializer(), null)
                hosts = input.decodeNullableSerializableElement(desc, 4, String.serializer(), null)
                onlyOnline = input.decodeBooleanElement(desc, 5)
                boundingBox = input.decodeNullableSerializableElement(desc, 6, BoundingBoxSerializer, null)
                boundingBoxMax = input.decodeNullableSerializableElement(desc, 7, BoundingBoxSerializer, null)
                notice = input.decodeNullableSerializableElement(desc, 8, String.serializer(), null)
                alpha = input.decodeNullableSerializableElement(desc, 9, Int.serializer(), null)
                minZoomlevel = input.decodeNullableSerializableElement(desc, 10, Int.serializer(), null)
                maxZoomlevel = input.decodeNullableSerializableElement(desc, 11, Int.serializer(), null)
                seen = 4095
            } else {
                // Start values for the indexed path; a value is used only if its bit gets set,
                // otherwise the default chosen after the loop applies.
                alpha = null
                maxZoomlevel = null
                notice = null
                minZoomlevel = null
                hosts = null
                boundingBox = null
                retinaUrl = null
                id = null
                url = null
                enabled = false
                seen = 0
                onlyOnline = false
                var reading = true
                while (reading) {
                    // Returns the index of the next element present in the input, or -1 once the
                    // structure ends, which stops the loop.
                    val index: Int = input.decodeElementIndex(desc)
                    when (index) {
                        -1 -> reading = false
                        0 -> {
                            enabled = input.decodeBooleanElement(desc, 0)
                            // Each branch ORs in bit 1 shl index, e.g. index 3 sets 8; a repeated
                            // index overwrites the earlier value and sets the same bit again.
                            seen = seen or 1
                        }
                        1 -> {
                            id = input.decodeStringElement(desc, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            // The current value is passed as previousValue, so the decoder can see
                            // what an earlier occurrence of this element produced.
                            url = input.decodeNullableSerializableElement(desc, 2, String.serializer(), url)
                            seen = seen or 4
                        }
                        3 -> {
                            retinaUrl = input.decodeNullableSerializableElement(desc, 3, String.serializer(), retinaUrl)
                            seen = seen or 8
                        }
                        4 -> {
                            hosts = input.decodeNullableSerializableElement(desc, 4, String.serializer(), hosts)
                            seen = seen or 16
                        }
                        5 -> {
                            onlyOnline = input.decodeBooleanElement(desc, 5)
                            seen = seen or 32
                        }
                        6 -> {
                            boundingBox = input.decodeNullableSerializableElement(
                                desc,
                                6,
                                BoundingBoxSerializer,
                                boundingBox
                            )
                            seen = seen or 64
                        }
                        7 -> {
                            boundingBoxMax = input.decodeNullableSerializableElement(
                                desc,
                                7,
                                BoundingBoxSerializer,
                                boundingBoxMax
                            )
                            seen = seen or 128
                        }
                        8 -> {
                            notice = input.decodeNullableSerializableElement(
                                desc,
                                8,
                                String.serializer(),
                                notice
                            )
                            seen = seen or 256
                        }
                        9 -> {
                            alpha = input.decodeNullableSerializableElement(
                                desc,
                                9,
                                Int.serializer(),
                                alpha
                            )
                            seen = seen or 512
                        }
                        10 -> {
                            minZoomlevel = input.decodeNullableSerializableElement(
                                desc,
                                10,
                                Int.serializer(),
                                minZoomlevel
                            )
                            seen = seen or 1024
                        }
                        11 -> {
                            maxZoomlevel = input.decodeNullableSerializableElement(
                                desc,
                                11,
                                Int.serializer(),
                                maxZoomlevel
                            )
                            seen = seen or 2048
                        }
                        else -> throw SerializationException("Unknown element index $index")
                    }
                }
            }
            // The structure is closed before the required-field check, so a missing id is reported
            // only after the whole input has been consumed.
            input.endStructure(desc)
            // "id" is the only required element
            if (2 != (seen and 2)) {
                // Passes the observed mask and the required mask 2 so the exception can name the
                // missing id element.
                throwMissingFieldException(seen, 2, descriptor)
            }
            val surrogate = NetworkHaitiLayerSurrogate()
            // An absent enabled yields true, not the false the property starts with; input holding
            // only id and url gives seen = 2 or 4 = 6, bit 0 is clear, so enabled becomes true.
            if ((seen and 1) == 0) {
                surrogate.enabled = true
            } else {
                surrogate.enabled = enabled
            }
            // Cannot be null here: bit 2 was checked above, and that bit is set only after
            // decodeStringElement returns a non-null String.
            surrogate.id = id!!
            // Absent optional elements take the property defaults: null for the nullable ones and
            // false for onlyOnline below.
            if ((seen and 4) == 0) {
                surrogate.url = null
            } else {
                surrogate.url = url
            }
            if ((seen and 8) == 0) {
                surrogate.retinaUrl = null
            } else {
                surrogate.retinaUrl = retinaUrl
            }
            if ((seen and 16) == 0) {
                surrogate.hosts = null
            } else {
                surrogate.hosts = hosts
            }
            if ((seen and 32) == 0) {
                surrogate.onlyOnline = false
            } else {
                surrogate.onlyOnline = onlyOnline
            }
            if ((seen and 64) == 0) {
                surrogate.boundingBox = null
            } else {
                surrogate.boundingBox = boundingBox
            }
            if ((seen and 128) == 0) {
                surrogate.boundingBoxMax = null
            } else {
                surrogate.boundingBoxMax = boundingBoxMax
            }
            if ((seen and 256) == 0) {
                surrogate.notice = null
            } else {
                surrogate.notice = notice
            }
            if ((seen and 512) == 0) {
                surrogate.alpha = null
            } else {
                surrogate.alpha = alpha
            }
            if ((seen and 1024) == 0) {
                surrogate.minZoomlevel = null
            } else {
                surrogate.minZoomlevel = minZoomlevel
            }
            if ((seen and 2048) == 0) {
                surrogate.maxZoomlevel = null
            } else {
                surrogate.maxZoomlevel = maxZoomlevel
            }
            return surrogate
        }

        /**
         * The class has no type parameters, so no serializers are supplied for them.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        /**
         * Writes id every time, and every other element only if the format asks for defaults
         * through shouldEncodeElementDefault or the value differs from the default that
         * deserialize would assume.
         */
        override fun serialize(encoder: Encoder, value: NetworkHaitiLayerSurrogate) {
            val desc: SerialDescriptor = descriptor
            val output: CompositeEncoder = encoder.beginStructure(desc)
            // Written when false, because a missing enabled decodes as true; true is left out
            // unless defaults are requested.
            if (output.shouldEncodeElementDefault(desc, 0) || !value.enabled) {
                output.encodeBooleanElement(desc, 0, value.enabled)
            }
            output.encodeStringElement(desc, 1, value.id)
            // Null is the decode default for nullable elements, so a null value is skipped unless
            // defaults are requested.
            if (output.shouldEncodeElementDefault(desc, 2) || value.url != null) {
                output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.url)
            }
            if (output.shouldEncodeElementDefault(desc, 3) || value.retinaUrl != null) {
                output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.retinaUrl)
            }
            if (output.shouldEncodeElementDefault(desc, 4) || value.hosts != null) {
                output.encodeNullableSerializableElement(desc, 4, String.serializer(), value.hosts)
            }
            // onlyOnline is written only when true or when defaults are requested, matching the
            // false default on decode.
            val encodeOnlyOnline = output.shouldEncodeElementDefault(desc, 5)
            val onlyOnline = value.onlyOnline
            if (encodeOnlyOnline || onlyOnline) {
                output.encodeBooleanElement(desc, 5, onlyOnline)
            }
            if (output.shouldEncodeElementDefault(desc, 6) || value.boundingBox != null) {
                output.encodeNullableSerializableElement(desc, 6, BoundingBoxSerializer, value.boundingBox)
            }
            if (output.shouldEncodeElementDefault(desc, 7) || value.boundingBoxMax != null) {
                output.encodeNullableSerializableElement(desc, 7, BoundingBoxSerializer, value.boundingBoxMax)
            }
            if (output.shouldEncodeElementDefault(desc, 8) || value.notice != null) {
                output.encodeNullableSerializableElement(desc, 8, String.serializer(), value.notice)
            }
            if (output.shouldEncodeElementDefault(desc, 9) || value.alpha != null) {
                output.encodeNullableSerializableElement(desc, 9, Int.serializer(), value.alpha)
            }
            if (output.shouldEncodeElementDefault(desc, 10) || value.minZoomlevel != null) {
                output.encodeNullableSerializableElement(desc, 10, Int.serializer(), value.minZoomlevel)
            }
            if (output.shouldEncodeElementDefault(desc, 11) || value.maxZoomlevel != null) {
                output.encodeNullableSerializableElement(desc, 11, Int.serializer(), value.maxZoomlevel)
            }
            // Ends the structure; with no defaults requested and every optional property at its
            // default, only id is emitted.
            output.endStructure(desc)
        }
    }
}
