/*
 * Defines a news feed channel model with six optional fields and a hand-written
 * kotlinx.serialization serializer that uses the serial name
 * de.talnolor.hci.model.HCINewsFeedChannel. The descriptor, built once in the serializer's init
 * block, fixes element indexes 0 to 5 as autoDisplay, icoX, id, subscribable, title and urlX.
 * childSerializers, deserialize and serialize all address fields by those indexes, so their order
 * must stay aligned with the addElement calls. Every element is marked optional, so input may omit
 * any field and output may skip fields that hold their defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
package talnolor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.IntSerializer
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

@Serializable(with = NewsFeedChannel.NewsFeedChannelSerializer::class)
class NewsFeedChannel() {
    var autoDisplay = false
    var icoX: Int? = null
    var id: String? = null
    var subscribable = false
    var title: String? = null
    var urlX: Int? = null

    /**
     * The argument is not used; deserialize builds through this constructor and then assigns all
     * six fields.
     */
    constructor(i: Int) : this()

    @Serializable
    object NewsFeedChannelSerializer : GeneratedSerializer<NewsFeedChannel> {
        // Assigned in the init block; its six elements define the indexes that every method here
        // relies on.
        override val descriptor: SerialDescriptor
        // Listed in descriptor index order: Boolean for the two flags, nullable Int for icoX and
        // urlX, nullable String for id and title.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                BooleanSerializer,
                IntSerializer.nullable,
                StringSerializer.nullable,
                BooleanSerializer,
                StringSerializer.nullable,
                IntSerializer.nullable
            )
        }

        override fun deserialize(decoder: Decoder): NewsFeedChannel {
            val descriptor1 = descriptor
            // The locals start at the field defaults, so an element that never appears keeps its
            // default.
            val input = decoder.beginStructure(descriptor1)
            var subscribable = false
            var icoX: Int? = null
            var id: String? = null
            var autoDisplay = false
            var title: String? = null
            var urlX: Int? = null
            var mask: Int
            // In sequential mode all six elements are read in index order without index lookup,
            // and every field counts as present: 63 has bits 0 through 5 set.
            if (input.decodeSequentially()) {
                autoDisplay = input.decodeBooleanElement(descriptor1, 0)
                icoX = input.decodeNullableSerializableElement(descriptor1, 1, IntSerializer, null)
                id = input.decodeNullableSerializableElement(descriptor1, 2, StringSerializer, null)
                subscribable = input.decodeBooleanElement(descriptor1, 3)
                title = input.decodeNullableSerializableElement(descriptor1, 4, StringSerializer, null)
                urlX = input.decodeNullableSerializableElement(descriptor1, 5, IntSerializer, null)
                mask = 63
            } else {
                // bits collects one bit per decoded field: bit 0 for autoDisplay up to bit 5 for
                // urlX.
                var bits = 0
                // reading becomes 0 once decodeElementIndex returns -1, the end-of-structure
                // marker; the next pass copies bits into mask and leaves the loop.
                var reading = 1
                while (true) {
                    if (reading != 0) {
                        val r: Int = input.decodeElementIndex(descriptor1)
                        // Any index other than -1 to 5 throws UnknownFieldException.
                        when (r) {
                            -1 -> reading = 0
                            0 -> {
                                autoDisplay = input.decodeBooleanElement(descriptor1, 0)
                                bits = bits or 1
                            }

                            1 -> {
                                icoX =
                                    input.decodeNullableSerializableElement(descriptor1, 1, IntSerializer, icoX)
                                bits = bits or 2
                            }

                            2 -> {
                                id = input.decodeNullableSerializableElement(descriptor1, 2, StringSerializer, id)
                                bits = bits or 4
                            }

                            3 -> {
                                subscribable = input.decodeBooleanElement(descriptor1, 3)
                                bits = bits or 8
                            }

                            4 -> {
                                title = input.decodeNullableSerializableElement(descriptor1, 4, StringSerializer, title)
                                bits = bits or 16
                            }

                            5 -> {
                                urlX = input.decodeNullableSerializableElement(descriptor1, 5, IntSerializer, urlX)
                                bits = bits or 32
                            }

                            else -> throw UnknownFieldException(r)
                        }
                    } else {
                        mask = bits
                        break
                    }
                }
            }

            // endStructure must come after the last element is read and before the object is
            // built.
            input.endStructure(descriptor1)
            // Each field takes its decoded value only when its mask bit is set, and its default
            // otherwise; for input holding only id and title, mask is 4 or 16 = 20, so both flags
            // become false and icoX and urlX null.
            val channel = NewsFeedChannel(0)
            if ((mask and 1) == 0) {
                channel.autoDisplay = false
            } else {
                channel.autoDisplay = autoDisplay
            }
            if ((mask and 2) == 0) {
                channel.icoX = null
            } else {
                channel.icoX = icoX
            }
            if ((mask and 4) == 0) {
                channel.id = null
            } else {
                channel.id = id
            }
            if ((mask and 8) == 0) {
                channel.subscribable = false
            } else {
                channel.subscribable = subscribable
            }
            if ((mask and 16) == 0) {
                channel.title = null
            } else {
                channel.title = title
            }
            if ((mask and 32) == 0) {
                channel.urlX = null
            } else {
                channel.urlX = urlX
            }
            return channel
        }

        override fun serialize(encoder: Encoder, value: NewsFeedChannel) {
            val descriptor1 = descriptor
            val output = encoder.beginStructure(descriptor1)
            // Each element is written only when the encoder asks for defaults or the value differs
            // from its default of false or null, so a channel holding only defaults may encode as
            // an empty structure.
            if (output.shouldEncodeElementDefault(descriptor1, 0) || value.autoDisplay) {
                output.encodeBooleanElement(descriptor1, 0, value.autoDisplay)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 1) || value.icoX != null) {
                output.encodeNullableSerializableElement(descriptor1, 1, IntSerializer, value.icoX)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 2) || value.id != null) {
                output.encodeNullableSerializableElement(descriptor1, 2, StringSerializer, value.id)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 3) || value.subscribable) {
                output.encodeBooleanElement(descriptor1, 3, value.subscribable)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 4) || value.title != null) {
                output.encodeNullableSerializableElement(descriptor1, 4, StringSerializer, value.title)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 5) || value.urlX != null) {
                output.encodeNullableSerializableElement(descriptor1, 5, IntSerializer, value.urlX)
            }
            output.endStructure(descriptor1)
        }

        // The class has no type parameters, so the array is empty.
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
        }

        init {
            // All six elements are added as optional, and the order of these addElement calls
            // fixes the indexes 0 to 5.
            val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCINewsFeedChannel", this, 6)
            serialDescriptor.addElement("autoDisplay", true)
            serialDescriptor.addElement("icoX", true)
            serialDescriptor.addElement("id", true)
            serialDescriptor.addElement("subscribable", true)
            serialDescriptor.addElement("title", true)
            serialDescriptor.addElement("urlX", true)
            descriptor = serialDescriptor
        }
    }

}
