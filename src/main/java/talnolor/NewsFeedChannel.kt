@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
package talnolor
import kotlinx.serialization.Serializable as Serializable2
import kotlinx.serialization.Serializable as Serializable3
import kotlinx.serialization.internal.IntSerializer as IntSerializer2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Serializable2(with = NewsFeedChannel.NewsFeedChannelSerializer::class)
class NewsFeedChannel() {
    var autoDisplay = false
    var icoX: Int? = null
    var id: String? = null
    var subscribable = false
    var title: String? = null
    var urlX: Int? = null

    /**
     * The Int argument is ignored; it only gives the deserializer a distinct way to build an empty
     * instance.
     */
    constructor(i: Int) : this()

    @Serializable3
    object NewsFeedChannelSerializer : GeneratedSerializer<NewsFeedChannel> {
        override val descriptor: SerialDescriptor
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                BooleanSerializer,
                IntSerializer2.nullable,
                StringSerializer.nullable,
                BooleanSerializer,
                StringSerializer.nullable,
                IntSerializer2.nullable
            )
        }

        override fun deserialize(decoder: Decoder): NewsFeedChannel {
            val descriptor1 = descriptor
            // Decoded values go into locals first and are copied into the object after
            // endStructure.
            val h = decoder.beginStructure(descriptor1)
            var g = false
            var integer: Int? = null
            var s: String? = null
            var g1 = false
            var s1: String? = null
            var integer1: Int? = null
            var i: Int
            // In sequential mode all six fields are read in order and the mask is set to 63,
            // marking every field present.
            if (h.decodeSequentially()) {
                g1 = h.decodeBooleanElement(descriptor1, 0)
                integer = h.decodeNullableSerializableElement(descriptor1, 1, IntSerializer2, null)
                s = h.decodeNullableSerializableElement(descriptor1, 2, StringSerializer, null)
                g = h.decodeBooleanElement(descriptor1, 3)
                s1 = h.decodeNullableSerializableElement(descriptor1, 4, StringSerializer, null)
                integer1 = h.decodeNullableSerializableElement(descriptor1, 5, IntSerializer2, null)
                i = 63
            } else {
                // i1 collects one bit per decoded field: bit 0 for autoDisplay up to bit 5 for
                // urlX.
                var i1 = 0
                var i2 = 1
                while (true) {
                    if (i2 != 0) {
                        val r: Int = h.decodeElementIndex(descriptor1)
                        when (r) {
                            -1 -> i2 = 0
                            0 -> {
                                g1 = h.decodeBooleanElement(descriptor1, 0)
                                i1 = i1 or 1
                            }

                            1 -> {
                                integer =
                                    h.decodeNullableSerializableElement(descriptor1, 1, IntSerializer2, integer)
                                i1 = i1 or 2
                            }

                            2 -> {
                                s = h.decodeNullableSerializableElement(descriptor1, 2, StringSerializer, s)
                                i1 = i1 or 4
                            }

                            3 -> {
                                g = h.decodeBooleanElement(descriptor1, 3)
                                i1 = i1 or 8
                            }

                            4 -> {
                                s1 = h.decodeNullableSerializableElement(descriptor1, 4, StringSerializer, s1)
                                i1 = i1 or 16
                            }

                            5 -> {
                                integer1 = h.decodeNullableSerializableElement(descriptor1, 5, IntSerializer2, integer1)
                                i1 = i1 or 32
                            }

                            else -> throw UnknownFieldException(r)
                        }
                    } else {
                        i = i1
                        break
                    }
                }
            }

            h.endStructure(descriptor1)
            val k = NewsFeedChannel(0)
            // Each missing bit resets the field to its declared default, false or null.
            if ((i and 1) == 0) {
                k.autoDisplay = false
            } else {
                k.autoDisplay = g1
            }
            if ((i and 2) == 0) {
                k.icoX = null
            } else {
                k.icoX = integer
            }
            if ((i and 4) == 0) {
                k.id = null
            } else {
                k.id = s
            }
            if ((i and 8) == 0) {
                k.subscribable = false
            } else {
                k.subscribable = g
            }
            if ((i and 16) == 0) {
                k.title = null
            } else {
                k.title = s1
            }
            if ((i and 32) == 0) {
                k.urlX = null
            } else {
                k.urlX = integer1
            }
            return k
        }

        override fun serialize(encoder: Encoder, value: NewsFeedChannel) {
            val descriptor1 = descriptor
            val i = encoder.beginStructure(descriptor1)
            // A field is written only if it differs from its default or the format asks to encode
            // defaults.
            if (i.shouldEncodeElementDefault(descriptor1, 0) || value.autoDisplay) {
                i.encodeBooleanElement(descriptor1, 0, value.autoDisplay)
            }
            if (i.shouldEncodeElementDefault(descriptor1, 1) || value.icoX != null) {
                i.encodeNullableSerializableElement(descriptor1, 1, IntSerializer2, value.icoX)
            }
            if (i.shouldEncodeElementDefault(descriptor1, 2) || value.id != null) {
                i.encodeNullableSerializableElement(descriptor1, 2, StringSerializer, value.id)
            }
            if (i.shouldEncodeElementDefault(descriptor1, 3) || value.subscribable) {
                i.encodeBooleanElement(descriptor1, 3, value.subscribable)
            }
            if (i.shouldEncodeElementDefault(descriptor1, 4) || value.title != null) {
                i.encodeNullableSerializableElement(descriptor1, 4, StringSerializer, value.title)
            }
            if (i.shouldEncodeElementDefault(descriptor1, 5) || value.urlX != null) {
                i.encodeNullableSerializableElement(descriptor1, 5, IntSerializer2, value.urlX)
            }
            i.endStructure(descriptor1)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
        }

        init {
            // The six elements are added in index order 0..5, matching the indexes used in
            // serialize and deserialize; each is marked optional.
            val vr = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCINewsFeedChannel", this, 6)
            vr.addElement("autoDisplay", true)
            vr.addElement("icoX", true)
            vr.addElement("id", true)
            vr.addElement("subscribable", true)
            vr.addElement("title", true)
            vr.addElement("urlX", true)
            descriptor = vr
        }
    }

}
