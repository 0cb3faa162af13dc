// the generated-serializer helpers of kotlinx.serialization are internal to that library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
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
 * A read-only List<Stop> that hands every list operation to its private stops and carries trip
 * metadata beside them. It is encoded by the hand-written StopSequenceSerializer below. Adding a
 * property means updating both constructors, equals, hashCode, toString, the descriptor,
 * childSerializers, deserialize and serialize together, keeping element index, flag bit and array
 * slot aligned.
 */
@Serializable(with = StopSequence.StopSequenceSerializer::class)
class StopSequence : List<Stop> {

    val departureDate: LocalDate?
    private val stops: List<Stop>
    val operationDays: List<OperationDays>
    /**
     * previousStopIndex and progress use -1 as their default. The serializer leaves them out of
     * the output at -1 unless the format asks for defaults.
     */
    val previousStopIndex: Int
    val progress: Int
    val isOffline: Boolean

    /** The departure date under the name the product selector reads it by. */
    val date: talnolor.EventDate? get() = departureDate?.let { talnolor.EventDate(it.year, it.monthNumber, it.dayOfMonth) }

    /**
     * These defaults must match the ones the seen-flag constructor falls back to and the ones
     * serialize compares against, or a round trip will change values.
     */
    constructor(
        departureDate: LocalDate? = null,
        stops: List<Stop> = emptyList(),
        operationDays: List<OperationDays> = emptyList(),
        previousStopIndex: Int = -1,
        progress: Int = -1,
        isOffline: Boolean = false
    ) {
        this.departureDate = departureDate
        this.stops = stops
        this.operationDays = operationDays
        this.previousStopIndex = previousStopIndex
        this.progress = progress
        this.isOffline = isOffline
    }

    // Used by the serializer; each bit of seen marks a decoded element, unset ones take their defaults
    constructor(
        seen: Int,
        departureDate: LocalDate?,
        stops: List<Stop>?,
        operationDays: List<OperationDays>?,
        previousStopIndex: Int,
        progress: Int,
        isOffline: Boolean
    ) {
        // Bit n of seen stands for element index n. For example, seen = 0x06 keeps only stops and
        // operationDays from the arguments and sets departureDate null, previousStopIndex -1,
        // progress -1 and isOffline false, whatever was passed.
        this.departureDate = if (seen and 1 == 0) null else departureDate
        // The !! holds because deserialize sets bit 2 only after decodeSerializableElement has
        // returned a non-null list.
        this.stops = if (seen and 2 == 0) emptyList() else stops!!
        this.operationDays = if (seen and 4 == 0) emptyList() else operationDays!!
        this.previousStopIndex = if (seen and 8 == 0) -1 else previousStopIndex
        this.progress = if (seen and 0x10 == 0) -1 else progress
        this.isOffline = if (seen and 0x20 == 0) false else isOffline
    }

    /** The stops, under the name the stop lists read them by. */
    val items: List<Stop> get() = stops

    /**
     * Throws for any index outside 0 until size, as the backing list does.
     */
    override fun get(index: Int): Stop = stops[index]

    override val size: Int
        get() = stops.size

    override fun contains(element: Stop): Boolean =
        stops.contains(element)

    override fun containsAll(elements: Collection<Stop>): Boolean =
        stops.containsAll(elements)

    override fun indexOf(element: Stop): Int =
        stops.indexOf(element)

    override fun isEmpty(): Boolean = stops.isEmpty()

    override fun iterator(): Iterator<Stop> = stops.iterator()

    override fun lastIndexOf(element: Stop): Int =
        stops.lastIndexOf(element)

    override fun listIterator(): ListIterator<Stop> = stops.listIterator()

    override fun listIterator(index: Int): ListIterator<Stop> = stops.listIterator(index)

    /**
     * Returns a view of the backing list, not a StopSequence, so the metadata is not carried over.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<Stop> = stops.subList(fromIndex, toIndex)

    /**
     * Equality requires the other object to be a StopSequence and compares all six properties, so
     * two sequences with equal stops but different progress are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StopSequence) return false
        if (departureDate != other.departureDate) return false
        if (stops != other.stops) return false
        if (operationDays != other.operationDays) return false
        if (previousStopIndex != other.previousStopIndex) return false
        if (progress != other.progress) return false
        if (isOffline != other.isOffline) return false
        return true
    }

    /**
     * Combines the same six properties that equals compares, using the usual multiply-by-31
     * scheme, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var res = departureDate?.hashCode() ?: 0
        res = res * 31 + stops.hashCode()
        res = res * 31 + operationDays.hashCode()
        res = res * 31 + previousStopIndex
        res = res * 31 + progress
        res = res * 31 + isOffline.hashCode()
        return res
    }

    override fun toString(): String =
        "StopSequence(departureDate=$departureDate, stops=$stops, operationDays=$operationDays, previousStopIndex=$previousStopIndex, progress=$progress, isOffline=$isOffline)"

    companion object {

        /**
         * One slot per element index. Slot 0 wraps the nullable LocalDateSerializer in a
         * ContextualSerializer, so a serializers module may supply its own LocalDate serializer,
         * with this one as the fallback. The Int and Boolean slots are null because those elements
         * are read and written with the primitive element calls.
         */
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            ContextualSerializer(LocalDate::class, LocalDateSerializer.nullable as KSerializer<LocalDate>, emptyArray()),
            ListSerializer(Stop.serializer()), ListSerializer(OperationDays.serializer()),
            null, null, null
        )
    }

    object StopSequenceSerializer : GeneratedSerializer<StopSequence> {
        /**
         * The serial name and the six element names are the wire keys. The true on each addElement
         * marks the element optional, so decoding accepts input that lacks any key. Element order
         * here fixes the indices used by the array, the flag bits and the when branches.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.model.StopSequence", this, 6).apply {
            addElement("depDate", true)
            addElement("stops", true)
            addElement("opDays", true)
            addElement("prevStop", true)
            addElement("prog", true)
            addElement("isOffline", true)
        }

        /**
         * Lists the element serializers in index order. Element 0 is made nullable because
         * departureDate may be absent or null.
         */
        @Suppress("UNCHECKED_CAST")
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            (serializers[0] as KSerializer<LocalDate>).nullable, serializers[1]!!, serializers[2]!!,
            Int.serializer(), Int.serializer(),
            Boolean.serializer()
        )

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): StopSequence {
            val descriptor = descriptor
            // The structure decoder shadows the outer decoder, so every read below goes through
            // the opened structure.
            val decoder = decoder.beginStructure(descriptor)
            val s = serializers

            var flags = 0
            var departureDate: LocalDate? = null
            var stops: List<Stop>? = null
            var operationDays: List<OperationDays>? = null
            // These start at 0, not -1, but if their flag stays unset the seen-flag constructor
            // replaces them with -1, so the 0 never reaches the object.
            var previousStopIndex: Int = 0
            var progress: Int = 0
            var isOffline = false

            // When the format decodes sequentially, every element is present in index order. All
            // six bits are set at once (0x3f) and each element is read exactly once. Otherwise the
            // loop reads whatever keys the input holds, in any order.
            if (decoder.decodeSequentially()) {
                flags = 0x3f //all seen
                departureDate = decoder.decodeNullableSerializableElement(descriptor, 0, s[0] as KSerializer<LocalDate>, null)
                stops = decoder.decodeSerializableElement(descriptor, 1, s[1] as KSerializer<List<Stop>>, null)
                operationDays = decoder.decodeSerializableElement(descriptor, 2, s[2] as KSerializer<List<OperationDays>>, null)
                previousStopIndex = decoder.decodeIntElement(descriptor, 3)
                progress = decoder.decodeIntElement(descriptor, 4)
                isOffline = decoder.decodeBooleanElement(descriptor, 5)
            } else
                loop@ while (true) {
                    val i = decoder.decodeElementIndex(descriptor)
                    // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain.
                    if (i == -1) break@loop
                    // An index outside 0..5 raises UnknownFieldException.
                    when (i) {
                        0 -> {
                            // The value read so far is passed as the previous value, so a key that
                            // appears twice is decoded against the earlier result.
                            departureDate = decoder.decodeNullableSerializableElement(descriptor, 0, s[0] as KSerializer<LocalDate>, departureDate)
                            flags = flags or 0x01
                        }
                        1 -> {
                            stops = decoder.decodeSerializableElement(descriptor, 1, s[1] as KSerializer<List<Stop>>, stops)
                            flags = flags or 0x02
                        }
                        2 -> {
                            operationDays = decoder.decodeSerializableElement(descriptor, 2, s[2] as KSerializer<List<OperationDays>>, operationDays)
                            flags = flags or 0x04
                        }
                        3 -> {
                            previousStopIndex = decoder.decodeIntElement(descriptor, 3)
                            flags = flags or 0x08
                        }
                        4 -> {
                            progress = decoder.decodeIntElement(descriptor, 4)
                            flags = flags or 0x10
                        }
                        5 -> {
                            isOffline = decoder.decodeBooleanElement(descriptor, 5)
                            flags = flags or 0x20
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            // Closes the structure after all elements are read, before the object is built.
            decoder.endStructure(descriptor)
            // For example, input holding only stops and prog = 3 gives flags 0x12. That yields
            // departureDate null, empty operationDays, previousStopIndex -1, progress 3 and
            // isOffline false.
            return StopSequence(flags, departureDate, stops, operationDays, previousStopIndex, progress, isOffline)
        }

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: StopSequence) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            val s = serializers

            // Each element is written only when the format asks for defaults or the value differs
            // from the default the seen-flag constructor supplies. An omitted element therefore
            // decodes back to the same value; for example, progress -1 is left out and read back
            // as -1.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.departureDate != null)
                output.encodeNullableSerializableElement(descriptor, 0, s[0] as KSerializer<LocalDate>, value.departureDate)
            // The comparison is list equality, so any empty stops list counts as the default and
            // is left out.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.stops != emptyList<Stop>())
                output.encodeSerializableElement(descriptor, 1, s[1] as KSerializer<List<Stop>>, value.stops)
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.operationDays != emptyList<OperationDays>())
                output.encodeSerializableElement(descriptor, 2, s[2] as KSerializer<List<OperationDays>>, value.operationDays)
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.previousStopIndex != -1)
                output.encodeIntElement(descriptor, 3, value.previousStopIndex)
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.progress != -1)
                output.encodeIntElement(descriptor, 4, value.progress)
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.isOffline != false)
                output.encodeBooleanElement(descriptor, 5, value.isOffline)
            output.endStructure(descriptor)
        }

        /**
         * StopSequence has no type parameters, so there are no parameter serializers.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}
