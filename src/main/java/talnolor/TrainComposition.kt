/*
 * Holds a train composition record: two Int lists, a direction, a non-null Int with default 0, and
 * several optional Ints. The record has a hand-written serializer for these seven elements. The
 * public stcDataX property reads and writes through a delegate that Lookups.delegate builds from a
 * reference to the private stcDataXValue and a fixed list of strings. The serializer reads and
 * writes stcDataXValue directly under the name "stcDataX", so the delegate is not involved in
 * encoding or decoding. serialize leaves out elements that still hold their defaults. deserialize
 * tracks which of the seven elements it read in a bitmask and restores defaults for the rest.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Binds the class to TrainCompositionSerializer, which fixes the element names and order.
 */
@Serializable(with = TrainComposition.TrainCompositionSerializer::class)
public class TrainComposition {
    /**
     * Defaults to an empty list, which the serializer omits unless defaults are encoded.
     */
    public var stcGX: List<Int> = emptyList()

    public var tcocX: List<Int> = emptyList()

    // Serialized as "stcDataX"; accessed through the stcDataX delegate below.
    private var stcDataXValue: Int? = null

    /**
     * Encoded through the serializer in slot 3 of the serializers array.
     */
    public var stcLDir: CompositionDirection? = null

    /**
     * Non-null with default 0; the serializer reads and writes it as a primitive Int.
     */
    public var tcM: Int = 0

    public var tcpdX: Int? = null

    public var tctcX: Int? = null

    /**
     * Kotlin runs property initializers in declaration order, so this must stay above stcDataX,
     * whose by clause reads it when the instance is constructed.
     */
    private val stcDataDelegate = Lookups.delegate(this::stcDataXValue, "SBB.7", "SBB.8", "SBB.9", "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25", "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31", "SBB.32", "SBB.33", "SBB.34")

    /**
     * Public access goes through the delegate; the serializer uses stcDataXValue instead.
     */
    public var stcDataX: Int? by stcDataDelegate

    /**
     * The casts of serializers slots to concrete KSerializer types are unchecked, so each slot
     * must hold a serializer for its element's type.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    public object TrainCompositionSerializer : GeneratedSerializer<TrainComposition> {
        /**
         * The slot index equals the element index. Slots 2, 4, 5 and 6 are null because those
         * elements use the built-in Int serializer inline. Slots 0, 1 and 3 are dereferenced with
         * !! or cast, so making them null would fail when the object initializes.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(Int.serializer()), ListSerializer(Int.serializer()), null, HciTrainCompositionDirectionSerializer, null, null, null)

        /**
         * Element order here defines indexes 0 to 6 used throughout serialize and deserialize.
         * Slot 3 is cast to KSerializer<Any> so that nullable, which needs a non-null type
         * argument, can be applied.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.hci.model.HCITrainComposition") {
            element("stcGX", serializers[0]!!.descriptor, isOptional = true)
            element("tcocX", serializers[1]!!.descriptor, isOptional = true)
            // Backed by stcDataXValue, not by the delegated property.
            element("stcDataX", Int.serializer().nullable.descriptor, isOptional = true)
            element("stcLDir", (serializers[3] as KSerializer<Any>).nullable.descriptor, isOptional = true)
            // The only element with a non-nullable descriptor; its default is 0 rather than null.
            element("tcM", Int.serializer().descriptor, isOptional = true)
            element("tcpdX", Int.serializer().nullable.descriptor, isOptional = true)
            element("tctcX", Int.serializer().nullable.descriptor, isOptional = true)
        }

        /**
         * Mirrors the descriptor order element by element.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            serializers[0]!!,
            serializers[1]!!,
            Int.serializer().nullable,
            (serializers[3] as KSerializer<Any>).nullable,
            Int.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable
        )

        override fun serialize(output: Encoder, obj: TrainComposition) {
            val output = output.beginStructure(descriptor)
            // Compared by equality, so any empty list is omitted, not only the emptyList instance.
            // For example, stcGX empty and tcocX [1, 2] writes only "tcocX":[1,2] under Json
            // defaults.
            if (output.shouldEncodeElementDefault(descriptor, 0) || obj.stcGX != emptyList<Int>()) {
                output.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<Int>>, obj.stcGX)
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || obj.tcocX != emptyList<Int>()) {
                output.encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<Int>>, obj.tcocX)
            }
            // Reads the backing field directly, so the encoded value is exactly the stored Int.
            if (output.shouldEncodeElementDefault(descriptor, 2) || obj.stcDataXValue != null) {
                output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), obj.stcDataXValue)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || obj.stcLDir != null) {
                output.encodeNullableSerializableElement(descriptor, 3, serializers[3] as KSerializer<CompositionDirection>, obj.stcLDir)
            }
            // A value of 0 is left out, and decoding an absent key restores 0, so 0 and absent
            // cannot be told apart on the wire.
            if (output.shouldEncodeElementDefault(descriptor, 4) || obj.tcM != 0) {
                output.encodeIntElement(descriptor, 4, obj.tcM)
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || obj.tcpdX != null) {
                output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), obj.tcpdX)
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || obj.tctcX != null) {
                output.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), obj.tctcX)
            }
            output.endStructure(descriptor)
        }

        /**
         * The lists start as null locals so that an unread list can be told from a read one until
         * the bitmask is checked.
         */
        override fun deserialize(input: Decoder): TrainComposition {
            var bitMask0 = 0
            var stcGX: List<Int>? = null
            var tcocX: List<Int>? = null
            var stcDataXValue: Int? = null
            var stcLDir: CompositionDirection? = null
            var tcM: Int = 0
            var tcpdX: Int? = null
            var tctcX: Int? = null
            val input = input.beginStructure(descriptor)
            // In sequential mode every element is read in order, so all seven bits are set
            // (0b1111111).
            if (input.decodeSequentially()) {
                stcGX = input.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<Int>>, null)
                tcocX = input.decodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<Int>>, null)
                stcDataXValue = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), null)
                stcLDir = input.decodeNullableSerializableElement(descriptor, 3, serializers[3] as KSerializer<CompositionDirection>, null)
                tcM = input.decodeIntElement(descriptor, 4)
                tcpdX = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), null)
                tctcX = input.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), null)
                bitMask0 = 0b1111111
            }
            else {
                // Keyed input may arrive in any order and with any subset of elements; each branch
                // sets its bit only after the assignment succeeds.
                loop@ while (true) {
                    when (val index = input.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            stcGX = input.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<Int>>, stcGX)
                            bitMask0 = bitMask0 or 0b1
                        }
                        1 -> {
                            tcocX = input.decodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<Int>>, tcocX)
                            bitMask0 = bitMask0 or 0b10
                        }
                        2 -> {
                            stcDataXValue = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), stcDataXValue)
                            bitMask0 = bitMask0 or 0b100
                        }
                        3 -> {
                            stcLDir = input.decodeNullableSerializableElement(descriptor, 3, serializers[3] as KSerializer<CompositionDirection>, stcLDir)
                            bitMask0 = bitMask0 or 0b1000
                        }
                        4 -> {
                            tcM = input.decodeIntElement(descriptor, 4)
                            bitMask0 = bitMask0 or 0b10000
                        }
                        5 -> {
                            tcpdX = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), tcpdX)
                            bitMask0 = bitMask0 or 0b100000
                        }
                        6 -> {
                            tctcX = input.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), tctcX)
                            bitMask0 = bitMask0 or 0b1000000
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Completes the structure before the result is built, so a failure here leaves no
            // instance behind.
            input.endStructure(descriptor)
            // Each clear bit restores the declared default: empty lists, 0 for tcM and null for
            // the rest. For example, input with only "tcM":3 gives bitMask0 0b10000, so tcM is 3
            // and everything else keeps its default.
            return TrainComposition().also { o ->
                if (bitMask0 and 0b1 == 0) {
                    o.stcGX = emptyList()
                }
                else {
                    // The list decoder never yields null, and the bit is set only after stcGX is
                    // assigned, so the assertion holds.
                    o.stcGX = stcGX!!
                }
                if (bitMask0 and 0b10 == 0) {
                    o.tcocX = emptyList()
                }
                else {
                    o.tcocX = tcocX!!
                }
                // Writes the backing field, bypassing the stcDataX delegate setter.
                if (bitMask0 and 0b100 == 0) {
                    o.stcDataXValue = null
                }
                else {
                    o.stcDataXValue = stcDataXValue
                }
                if (bitMask0 and 0b1000 == 0) {
                    o.stcLDir = null
                }
                else {
                    o.stcLDir = stcLDir
                }
                // tcM comes from decodeIntElement, so a present key always supplies a non-null
                // Int.
                if (bitMask0 and 0b10000 == 0) {
                    o.tcM = 0
                }
                else {
                    o.tcM = tcM
                }
                if (bitMask0 and 0b100000 == 0) {
                    o.tcpdX = null
                }
                else {
                    o.tcpdX = tcpdX
                }
                // Last of the seven elements; bit 0b1000000 matches index 6 in the descriptor.
                if (bitMask0 and 0b1000000 == 0) {
                    o.tctcX = null
                }
                else {
                    o.tctcX = tctcX
                }
            }
        }
    }
}
