/*
 * Holds the thresholds and filters of a notification subscription and converts them to and from
 * the wire form with a hand-written kotlinx.serialization serializer. The serializer describes
 * thirteen optional elements. Each element's index is the key shared by the descriptor, the child
 * serializer list, the encoder branches and the decoder's bitmask, so all four must change in
 * step. Encoding writes an element only when it differs from its default or the format asks for
 * defaults. Decoding records each arriving element in a bitmask, then builds a default instance
 * and overwrites every property.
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
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Binds the class to the serializer object below, so requesting the class's serializer returns
 * that object.
 */
@Serializable(with = NotifySettings.KteHysteresisConfigSerializer::class)
class NotifySettings(
    minDeviationInterval: Int? = null,
    notificationStart: Int? = null,
    notifyDepartureWithoutRT: Int? = null
) {
    /**
     * Default of element 0. The serializer omits an empty list when encoding and restores an empty
     * list when the element is absent, so changing this default means changing both places.
     */
    var filters = emptyList<FilterItem>()
    /**
     * Element 1, the only Boolean element. Its null default is omitted when encoding unless the
     * format requests defaults.
     */
    var blockEarliness: Boolean? = null
    /**
     * Elements 2 to 12 follow in this declaration order. Each defaults to null, which the encoder
     * skips and the decoder restores for absent elements.
     */
    var longTermNotificationInterval: Int? = null
    var longTermNotificationStart: Int? = null
    var maxWaittimeForLastSections: Int? = null
    var minChangeTimeBuffer: Int? = null
    var minDeviationFollowing: Int? = null
    /**
     * One of three properties seeded from the constructor. Deserialization assigns every property
     * afterwards, so these arguments only matter for instances built in code.
     */
    var minDeviationInterval: Int? = minDeviationInterval
    var minNegativeDeviationFollowing: Int? = null
    var minNegativeDeviationInterval: Int? = null
    var notificationStart: Int? = notificationStart
    var notifyArrivalPreviewTime: Int? = null
    var notifyDepartureWithoutRT: Int? = notifyDepartureWithoutRT


    //needed for serialization
    constructor(magic: Int) : this()


    /**
     * Implements GeneratedSerializer so formats can ask it for childSerializers and
     * typeParametersSerializers. That interface is internal serialization API, hence the opt-in.
     */
    @OptIn(InternalSerializationApi::class)
    object KteHysteresisConfigSerializer : GeneratedSerializer<NotifySettings> {

        // Built once and shared for element 0 by the descriptor, childSerializers, serialize and
        // deserialize.
        private val filtersSerializer = ListSerializer(FilterItem.serializer())

        // The element names are the keys formats such as JSON read and write, so element 0 appears
        // as himFltrL rather than filters. Every element is optional, so decoding never demands a
        // key. The order of the element calls fixes the index used everywhere else.
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("de.talnolor.hci.model.HCISubscrHysteresisCon") {
                // Index 0 is the only element with a non-nullable descriptor.
                element("himFltrL", filtersSerializer.descriptor, isOptional = true)
                // Index 1 is a nullable Boolean. Indices 2 to 12 below are nullable Ints in the
                // same order as the properties.
                element("blockEarliness", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("longTermNotificationInterval", Int.serializer().nullable.descriptor, isOptional = true)
                element("longTermNotificationStart", Int.serializer().nullable.descriptor, isOptional = true)
                element("maxWaittimeForLastSections", Int.serializer().nullable.descriptor, isOptional = true)
                element("minChangeTimeBuffer", Int.serializer().nullable.descriptor, isOptional = true)
                element("minDeviationFollowing", Int.serializer().nullable.descriptor, isOptional = true)
                element("minDeviationInterval", Int.serializer().nullable.descriptor, isOptional = true)
                element("minNegativeDeviationFollowing", Int.serializer().nullable.descriptor, isOptional = true)
                element("minNegativeDeviationInterval", Int.serializer().nullable.descriptor, isOptional = true)
                element("notificationStart", Int.serializer().nullable.descriptor, isOptional = true)
                element("notifyArrivalPreviewTime", Int.serializer().nullable.descriptor, isOptional = true)
                // Index 12 is the last element; the decoder's highest bit, 0x1000, belongs to it.
                element("notifyDepartureWithoutRT", Int.serializer().nullable.descriptor, isOptional = true)
            }

        // Returns one serializer per element in descriptor index order: the non-nullable list
        // serializer first, the nullable Boolean second, then eleven nullable Ints.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                filtersSerializer,
                Boolean.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable
            )
        }

        // Empty because NotifySettings has no type parameters.
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        // Writes elements in ascending index order inside one structure. A property still at its
        // default is left out unless shouldEncodeElementDefault reports that the format wants
        // defaults written.
        override fun serialize(encoder: Encoder, value: NotifySettings) {
            with(encoder.beginStructure(descriptor)) {

                // Compares by list equality, so any empty list counts as the default and is
                // skipped. When defaults are requested, an empty list is written out.
                if (shouldEncodeElementDefault(descriptor, 0) || value.filters != emptyList<FilterItem>()) {
                    encodeSerializableElement(
                        descriptor,
                        0,
                        filtersSerializer,
                        value.filters
                    )
                }

                // When defaults are requested, a null value is written as an explicit null.
                // Otherwise only non-null values reach the output.
                if (shouldEncodeElementDefault(descriptor, 1) || value.blockEarliness != null) {
                    encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.blockEarliness)
                }

                if (shouldEncodeElementDefault(descriptor, 2) || value.longTermNotificationInterval != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        2,
                        Int.serializer(),
                        value.longTermNotificationInterval
                    )
                }

                if (shouldEncodeElementDefault(descriptor, 3) || value.longTermNotificationStart != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        3,
                        Int.serializer(),
                        value.longTermNotificationStart
                    )
                }

                if (shouldEncodeElementDefault(descriptor, 4) || value.maxWaittimeForLastSections != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        4,
                        Int.serializer(),
                        value.maxWaittimeForLastSections
                    )
                }

                if (shouldEncodeElementDefault(descriptor, 5) || value.minChangeTimeBuffer != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        5,
                        Int.serializer(),
                        value.minChangeTimeBuffer
                    )
                }

                if (shouldEncodeElementDefault(descriptor, 6) || value.minDeviationFollowing != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        6,
                        Int.serializer(),
                        value.minDeviationFollowing
                    )
                }

                if (shouldEncodeElementDefault(descriptor, 7) || value.minDeviationInterval != null) {
                    encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.minDeviationInterval)
                }

                if (shouldEncodeElementDefault(descriptor, 8) || value.minNegativeDeviationFollowing != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        8,
                        Int.serializer(),
                        value.minNegativeDeviationFollowing
                    )
                }

                if (shouldEncodeElementDefault(descriptor, 9) || value.minNegativeDeviationInterval != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        9,
                        Int.serializer(),
                        value.minNegativeDeviationInterval
                    )
                }

                if (shouldEncodeElementDefault(descriptor, 10) || value.notificationStart != null) {
                    encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.notificationStart)
                }

                if (shouldEncodeElementDefault(descriptor, 11) || value.notifyArrivalPreviewTime != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        11,
                        Int.serializer(),
                        value.notifyArrivalPreviewTime
                    )
                }

                // This index must stay equal to the element's position in the descriptor, so the
                // decoder maps it back to notifyDepartureWithoutRT.
                if (shouldEncodeElementDefault(descriptor, 12) || value.notifyDepartureWithoutRT != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        12,
                        Int.serializer(),
                        value.notifyDepartureWithoutRT
                    )
                }

                // Closes the structure after the last conditional write. Without this call,
                // formats such as JSON would lack the closing brace.
                endStructure(descriptor)
            }
        }

        // Reads elements into locals and tracks which ones arrived in seen. The result is built
        // only after endStructure, so a failure partway through never yields a half-filled object.
        override fun deserialize(decoder: Decoder): NotifySettings {
            return with(decoder.beginStructure(descriptor)) {
                // Bit i is set when element i has been decoded, and bits 0x1 through 0x1000 cover
                // indices 0 to 12. Example: input holding only himFltrL and notificationStart
                // gives 0x1 | 0x400 = 0x401.
                var seen = 0
                // Nullable only to mark "not yet decoded"; element 0 itself is decoded with a
                // non-nullable serializer.
                var filters: List<FilterItem>? = null
                var blockEarliness: Boolean? = null
                var longTermNotificationInterval: Int? = null
                var longTermNotificationStart: Int? = null
                var maxWaittimeForLastSections: Int? = null
                var minChangeTimeBuffer: Int? = null
                var minDeviationFollowing: Int? = null
                var minDeviationInterval: Int? = null
                var minNegativeDeviationFollowing: Int? = null
                var minNegativeDeviationInterval: Int? = null
                var notificationStart: Int? = null
                var notifyArrivalPreviewTime: Int? = null
                var notifyDepartureWithoutRT: Int? = null

                // A format that returns true here delivers every element in descriptor order
                // without index calls. All thirteen elements are therefore read straight through,
                // with null as the previous value, and each bit is set unconditionally.
                if (decodeSequentially()) {
                    filters = decodeSerializableElement(descriptor, 0, filtersSerializer, null)
                    seen = 0x00000001
                    blockEarliness = decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), null)
                    seen = seen or 0x00000002
                    longTermNotificationInterval = decodeNullableSerializableElement(descriptor, 2, Int.serializer(), null)
                    seen = seen or 0x00000004
                    longTermNotificationStart = decodeNullableSerializableElement(descriptor, 3, Int.serializer(), null)
                    seen = seen or 0x00000008
                    maxWaittimeForLastSections = decodeNullableSerializableElement(descriptor, 4, Int.serializer(), null)
                    seen = seen or 0x00000010
                    minChangeTimeBuffer = decodeNullableSerializableElement(descriptor, 5, Int.serializer(), null)
                    seen = seen or 0x00000020
                    minDeviationFollowing = decodeNullableSerializableElement(descriptor, 6, Int.serializer(), null)
                    seen = seen or 0x00000040
                    minDeviationInterval = decodeNullableSerializableElement(descriptor, 7, Int.serializer(), null)
                    seen = seen or 0x00000080
                    minNegativeDeviationFollowing = decodeNullableSerializableElement(descriptor, 8, Int.serializer(), null)
                    seen = seen or 0x00000100
                    minNegativeDeviationInterval = decodeNullableSerializableElement(descriptor, 9, Int.serializer(), null)
                    seen = seen or 0x00000200
                    notificationStart = decodeNullableSerializableElement(descriptor, 10, Int.serializer(), null)
                    seen = seen or 0x00000400
                    notifyArrivalPreviewTime = decodeNullableSerializableElement(descriptor, 11, Int.serializer(), null)
                    seen = seen or 0x00000800
                    notifyDepartureWithoutRT = decodeNullableSerializableElement(descriptor, 12, Int.serializer(), null)
                    // seen is now 0x1FFF, with all thirteen bits set, so the construction below
                    // keeps every decoded value.
                    seen = seen or 0x00001000
                } else {
                    // Otherwise elements may arrive in any order, repeated or missing, so the loop
                    // asks for the next index until it gets DECODE_DONE.
                    while (true) {
                        // Returns the next element's index, or DECODE_DONE at the end of the
                        // structure. An index outside 0 to 12 reaches the else branch and throws
                        // UnknownFieldException.
                        val index = decodeElementIndex(descriptor)
                        if (index == CompositeDecoder.DECODE_DONE) break
                        // Each branch passes the current local as the previous value, so a format
                        // that merges repeated elements can build on it. A format that replaces
                        // keeps the last occurrence.
                        when (index) {
                            0 -> {
                                filters = decodeSerializableElement(descriptor, 0, filtersSerializer, filters)
                                seen = seen or 0x00000001
                            }
                            // Setting a bit twice is harmless, so a repeated element changes only
                            // the stored value, not the bitmask.
                            1 -> {
                                blockEarliness = decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), blockEarliness)
                                seen = seen or 0x00000002
                            }
                            2 -> {
                                longTermNotificationInterval = decodeNullableSerializableElement(descriptor, 2, Int.serializer(), longTermNotificationInterval)
                                seen = seen or 0x00000004
                            }
                            3 -> {
                                longTermNotificationStart = decodeNullableSerializableElement(descriptor, 3, Int.serializer(), longTermNotificationStart)
                                seen = seen or 0x00000008
                            }
                            4 -> {
                                maxWaittimeForLastSections = decodeNullableSerializableElement(descriptor, 4, Int.serializer(), maxWaittimeForLastSections)
                                seen = seen or 0x00000010
                            }
                            5 -> {
                                minChangeTimeBuffer = decodeNullableSerializableElement(descriptor, 5, Int.serializer(), minChangeTimeBuffer)
                                seen = seen or 0x00000020
                            }
                            6 -> {
                                minDeviationFollowing = decodeNullableSerializableElement(descriptor, 6, Int.serializer(), minDeviationFollowing)
                                seen = seen or 0x00000040
                            }
                            7 -> {
                                minDeviationInterval = decodeNullableSerializableElement(descriptor, 7, Int.serializer(), minDeviationInterval)
                                seen = seen or 0x00000080
                            }
                            8 -> {
                                minNegativeDeviationFollowing = decodeNullableSerializableElement(descriptor, 8, Int.serializer(), minNegativeDeviationFollowing)
                                seen = seen or 0x00000100
                            }
                            9 -> {
                                minNegativeDeviationInterval = decodeNullableSerializableElement(descriptor, 9, Int.serializer(), minNegativeDeviationInterval)
                                seen = seen or 0x00000200
                            }
                            10 -> {
                                notificationStart =
                                    decodeNullableSerializableElement(descriptor, 10, Int.serializer(), notificationStart)
                                seen = seen or 0x00000400
                            }
                            11 -> {
                                notifyArrivalPreviewTime =
                                    decodeNullableSerializableElement(descriptor, 11, Int.serializer(), notifyArrivalPreviewTime)
                                seen = seen or 0x00000800
                            }
                            12 -> {
                                notifyDepartureWithoutRT =
                                    decodeNullableSerializableElement(descriptor, 12, Int.serializer(), notifyDepartureWithoutRT)
                                seen = seen or 0x00001000
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
                // Ends the structure so the decoder moves past it before the result is built.
                endStructure(descriptor)
                // NotifySettings(0) goes through the secondary constructor to the all-default
                // primary one. Every property is assigned afterwards, so constructor defaults
                // never survive into a decoded object.
                NotifySettings(0).also {
                    // An unset bit restores the class default, an empty list. A set bit means
                    // filters came from a non-nullable decode, so the non-null assertion holds.
                    it.filters = if ((seen and 0x1) == 0) emptyList() else filters!!
                    // For nullable elements, a set bit keeps the decoded value, which may be an
                    // explicit null, and an unset bit gives null. Absence and explicit null
                    // therefore end up alike.
                    it.blockEarliness = if ((seen and 0x2) == 0) null else blockEarliness
                    it.longTermNotificationInterval = if ((seen and 0x4) == 0) null else longTermNotificationInterval
                    it.longTermNotificationStart = if ((seen and 0x8) == 0) null else longTermNotificationStart
                    it.maxWaittimeForLastSections = if ((seen and 0x10) == 0) null else maxWaittimeForLastSections
                    it.minChangeTimeBuffer = if ((seen and 0x20) == 0) null else minChangeTimeBuffer
                    it.minDeviationFollowing = if ((seen and 0x40) == 0) null else minDeviationFollowing
                    it.minDeviationInterval = if ((seen and 0x80) == 0) null else minDeviationInterval
                    it.minNegativeDeviationFollowing = if ((seen and 0x100) == 0) null else minNegativeDeviationFollowing
                    it.minNegativeDeviationInterval = if ((seen and 0x200) == 0) null else minNegativeDeviationInterval
                    // With seen = 0x401 from the earlier example, this keeps the decoded
                    // notificationStart, filters keeps its list, and the other eleven properties
                    // stay null.
                    it.notificationStart = if ((seen and 0x400) == 0) null else notificationStart
                    it.notifyArrivalPreviewTime = if ((seen and 0x800) == 0) null else notifyArrivalPreviewTime
                    // 0x1000 is the thirteenth and last bit. A new element needs bit 0x2000, a
                    // descriptor entry, a child serializer and an encode branch, all at the same
                    // index.
                    it.notifyDepartureWithoutRT = if ((seen and 0x1000) == 0) null else notifyDepartureWithoutRT
                }
            }
        }
    }
}
