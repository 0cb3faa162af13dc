/*
 * Holds three optional fields and gives them a hand-written kotlinx.serialization serializer that
 * sets the serial names, including "icoX" for icon. serialize writes a field only when it is
 * non-null or the format asks for defaults. deserialize reads the elements either in fixed order
 * or by index lookup. It records each element it read in a bitmask, then builds a new instance
 * from those values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The with argument makes formats use EventGroupSerializer, so the element names and order below
 * are what reaches the wire.
 */
@Serializable(with = EventGroup.EventGroupSerializer::class)
public class EventGroup {
    /**
     * Stored under the serial name "icoX"; null stands for absent and is left out on output unless
     * defaults are encoded.
     */
    public var icon: Int? = null

    public var id: String? = null

    public var name: String? = null

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    public object EventGroupSerializer : GeneratedSerializer<EventGroup> {
        /**
         * Element indexes 0, 1 and 2 here must match the indexes used in serialize, deserialize
         * and childSerializers; reordering one list without the others would put values under the
         * wrong names. All elements are optional, so missing keys are not an error.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.hci.model.HCIEventGroup") {
            element("icoX", Int.serializer().nullable.descriptor, isOptional = true)
            element("id", String.serializer().nullable.descriptor, isOptional = true)
            element("name", String.serializer().nullable.descriptor, isOptional = true)
        }

        /**
         * Same index order as the descriptor, each element typed as nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable)

        override fun serialize(output: Encoder, obj: EventGroup) {
            val output = output.beginStructure(descriptor)
            // With the Json default of not encoding defaults, an instance with icon null and id
            // "a" writes only the "id" key.
            if (output.shouldEncodeElementDefault(descriptor, 0) || obj.icon != null) {
                output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), obj.icon)
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || obj.id != null) {
                output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), obj.id)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || obj.name != null) {
                output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), obj.name)
            }
            output.endStructure(descriptor)
        }

        /**
         * Reads into locals first and builds the EventGroup only after endStructure, so a decoding
         * failure part-way never yields a partly filled instance.
         */
        override fun deserialize(input: Decoder): EventGroup {
            var bitMask0 = 0
            var icon: Int? = null
            var id: String? = null
            var name: String? = null
            val input = input.beginStructure(descriptor)
            // When the decoder reports sequential mode, all three elements are read in descriptor
            // order and every bit is set.
            if (input.decodeSequentially()) {
                icon = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), null)
                id = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                name = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                bitMask0 = 0b111
            }
            else {
                // Keyed formats hand back element indexes in whatever order the keys appear,
                // skipping those not present, until DECODE_DONE.
                loop@ while (true) {
                    when (val index = input.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // A repeated key is decoded again and the later value replaces the
                            // earlier one.
                            icon = input.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), icon)
                            bitMask0 = bitMask0 or 0b1
                        }
                        1 -> {
                            id = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), id)
                            bitMask0 = bitMask0 or 0b10
                        }
                        2 -> {
                            name = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), name)
                            bitMask0 = bitMask0 or 0b100
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Lets the decoder finish the structure before the result is built.
            input.endStructure(descriptor)
            // A clear bit means the element was absent and the property gets its default null. For
            // example, input with only "name":"x" leaves bitMask0 at 0b100, so icon and id stay
            // null.
            return EventGroup().also { o ->
                if (bitMask0 and 0b1 == 0) {
                    o.icon = null
                }
                else {
                    o.icon = icon
                }
                if (bitMask0 and 0b10 == 0) {
                    o.id = null
                }
                else {
                    o.id = id
                }
                if (bitMask0 and 0b100 == 0) {
                    o.name = null
                }
                else {
                    o.name = name
                }
            }
        }
    }
}
