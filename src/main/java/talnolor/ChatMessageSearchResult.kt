/*
 * Holds the result of a chat message search as three lists and converts it to and from serial form
 * with a hand-written kotlinx.serialization serializer. The descriptor names three optional
 * elements, msgL, techMsgL and userL. The companion's serializers array supplies one list
 * serializer per element index, and childSerializers, deserialize and serialize all share it.
 * Decoding records in a bit mask which elements arrived and uses empty lists for the rest.
 * Encoding leaves out empty lists unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
package talnolor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ChatMessageSearchResult.ChatMessageSearchResultSerializer::class)
class ChatMessageSearchResult : ResponsePayload {

    var msgList: List<out ChatMessage> = emptyList()
    var techMsgList: List<String> = emptyList()
    var userList: List<out User> = emptyList()

    constructor() : super()

    // Used by the serializer, which fills in the fields afterwards
    constructor(seen: Int) : super(0)

    @Serializable
    object ChatMessageSearchResultSerializer : GeneratedSerializer<ChatMessageSearchResult> {
        override val descriptor: SerialDescriptor

        init {
            // The descriptor is built once when the object initialises, and its element indices 0,
            // 1 and 2 are the indices used by every decode and encode call below.
            val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_ChatMessageSearch", this, 3)
            // Passing true marks the element optional, so a decoder accepts input that leaves it
            // out.
            serialDescriptor.addElement("msgL", true)
            serialDescriptor.addElement("techMsgL", true)
            serialDescriptor.addElement("userL", true)
            descriptor = serialDescriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val s = serializers
            // The order must match the descriptor's element indices, because s[i] is the
            // serializer used for element i everywhere.
            return arrayOf<KSerializer<*>>(s[0], s[1], s[2])
        }

        override fun deserialize(decoder: Decoder): ChatMessageSearchResult {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            val s = serializers
            // A decoder that reports sequential decoding delivers every element in index order, so
            // each is read once without asking for indices.
            val sequential = input.decodeSequentially()
            var msgs: List<ChatMessage>? = null
            var techMsgs: List<String>?
            var users: List<User>?
            var seen: Int
            if (sequential) {
                msgs = input.decodeSerializableElement(desc, 0, s[0], null) as List<ChatMessage>?
                techMsgs = input.decodeSerializableElement(desc, 1, s[1], null) as List<String>?
                users = input.decodeSerializableElement(desc, 2, s[2], null) as List<User>?
                seen = 7
            } else {
                var more = true
                seen = 0
                techMsgs = null
                users = null
                while (more) {
                    // The value -1 means the structure has no more elements, which ends the loop.
                    val index = input.decodeElementIndex(desc)
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    // An index outside 0 to 2 is not in the descriptor, so
                                    // decoding fails instead of skipping it.
                                    throw UnknownFieldException(index)
                                }
                                // The list already read for this element is passed as the previous
                                // value, and bit 4 records that userL was present.
                                users = input.decodeSerializableElement(desc, 2, s[2], users) as List<User>?
                                seen = seen or 4
                                continue
                            }
                            techMsgs = input.decodeSerializableElement(desc, 1, s[1], techMsgs) as List<String>?
                            seen = seen or 2
                            continue
                        }
                        msgs = input.decodeSerializableElement(desc, 0, s[0], msgs) as List<ChatMessage>?
                        seen = seen or 1
                        continue
                    }
                    more = false
                }
            }
            // The structure is closed only after every element has been read, because the decoder
            // expects begin and end calls to pair up.
            input.endStructure(desc)
            // The serializer-only constructor is used, and the fields are assigned from the
            // decoded values below.
            val result = ChatMessageSearchResult(0)
            val empty = emptyList<Nothing>()
            // For example, input with only msgL gives seen = 1, so msgList takes the decoded list
            // while techMsgList and userList become empty lists.
            result.msgList = if ((seen and 1) == 0) empty else msgs!!
            result.techMsgList = if ((seen and 2) == 0) empty else techMsgs!!
            result.userList = if ((seen and 4) == 0) empty else users!!
            return result
        }

        override fun serialize(encoder: Encoder, value: ChatMessageSearchResult) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // The default check for index 0 is made before the empty list is created, while
            // indices 1 and 2 are checked inline.
            val encodeFirst = output.shouldEncodeElementDefault(desc, 0)
            val empty = emptyList<Nothing>()
            val s = serializers
            // Lists are compared by equality, so any empty list counts as the default and is
            // skipped unless output.shouldEncodeElementDefault allows it for that index.
            if (encodeFirst || value.msgList != empty) {
                output.encodeSerializableElement(desc, 0, s[0], value.msgList)
            }
            if (output.shouldEncodeElementDefault(desc, 1) || value.techMsgList != empty) {
                output.encodeSerializableElement(desc, 1, s[1], value.techMsgList)
            }
            if (output.shouldEncodeElementDefault(desc, 2) || value.userList != empty) {
                output.encodeSerializableElement(desc, 2, s[2], value.userList)
            }
            output.endStructure(desc)
        }

        // The result type has no type parameters, so no parameter serializers are needed.
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
        }
    }

    companion object {
        /**
         * The cast lets each element serializer be passed where the decode and encode calls expect
         * KSerializer of Any?.
         */
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any?>> = arrayOf<KSerializer<*>>(
            ArrayListSerializer(ChatMessage.serializer()), ArrayListSerializer(StringSerializer), ArrayListSerializer(User.serializer())
        ) as Array<KSerializer<Any?>>
    }

}
