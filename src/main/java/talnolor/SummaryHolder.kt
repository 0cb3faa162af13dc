/*
 * Converts a journey-position request between its Kotlin object form and a kotlinx.serialization
 * format through a custom GeneratedSerializer with 23 optional elements. Element order in the
 * descriptor fixes each field's index, and that index picks the child serializer, the decode
 * branch, a presence bit and an encode step. Decoding records which elements arrived in a bit
 * mask, then fills each absent field with its default and runs the keyed RequestDefaults calls.
 * Encoding writes a field only when it differs from its default or the format asks for defaults,
 * so the defaults in the property initializers, the decoder and the encoder must agree.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor

import kotlin.reflect.KProperty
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
 * Routes every kotlinx.serialization encode and decode of this class through the companion
 * Serializer below.
 */
@Serializable(with = SummaryHolder.Companion.Serializer::class)
class SummaryHolder : BaseRequest
{
    companion object
    {
        // Reads and writes SummaryHolder element by element by index; the unchecked casts below
        // are needed because childSerializers holds star-projected KSerializer entries.
        @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
        @Suppress("UNCHECKED_CAST")
        object Serializer : GeneratedSerializer<SummaryHolder>
        {
            /**
             * Serial name plus 23 elements, each marked optional by the true flag, so a decoder
             * accepts input that omits any of them; the position of each addElement call is the
             * index used everywhere else, and the count 23 must match the number of calls.
             */
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_JourneyGeoPos", this, 23).apply {
                    addElement("jnyFltrL", true)
                    addElement("locL", true)
                    addElement("rect", true)
                    addElement("ring", true)
                    addElement("ageOfReport", true)
                    addElement("date", true)
                    addElement("getAdditionalRTTrains", true)
                    addElement("getCancelledTrains", true)
                    addElement("getRTTrains", true)
                    addElement("getSimpleTrainComposition", true)
                    addElement("getSummary", true)
                    addElement("getUnmatched", true)
                    addElement("inOut", true)
                    addElement("maxJny", true)
                    addElement("onlyRT", true)
                    addElement("perExtSize", true)
                    addElement("perExtStep", true)
                    addElement("perSize", true)
                    addElement("perStep", true)
                    addElement("rtMsgStatus", true)
                    addElement("time", true)
                    addElement("trainPosMode", true)
                    addElement("zoom", true)
                }

            /**
             * Returns one serializer per element in descriptor order; slots 0, 1, 12 and 21 come
             * from the shared childSerializers array, where they are non-null, and the rest are
             * built here, with nullable wrappers only for rect, ring, date and time.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                val serializer = SummaryHolder.childSerializers
                return arrayOf<KSerializer<*>>(
                    serializer[0]!!,
                    serializer[1]!!,
                    Rect2.serializer().nullable, Ring.serializer().nullable,
                    Boolean.Companion.serializer(),
                    String.Companion.serializer().nullable,
                    Boolean.Companion.serializer(),
                    Boolean.Companion.serializer(),
                    Boolean.Companion.serializer(),
                    Boolean.Companion.serializer(),
                    Boolean.Companion.serializer(),
                    Boolean.Companion.serializer(),
                    serializer[12]!!,
                    Int.Companion.serializer(),
                    Boolean.Companion.serializer(),
                    Int.Companion.serializer(),
                    Int.Companion.serializer(),
                    Int.Companion.serializer(),
                    Int.Companion.serializer(),
                    Boolean.Companion.serializer(),
                    String.Companion.serializer().nullable,
                    serializer[21]!!,
                    Int.Companion.serializer()
                )
            }

            /**
             * Decodes in one of two modes: a sequential pass when the format supplies every
             * element in order, or an indexed loop that accepts elements in any order and any
             * subset. Either way the index mask records what was read, and the object is built
             * only after endStructure.
             */
            override fun deserialize(decoder: Decoder): SummaryHolder {
                // These locals hold decoded values until the object is built; they have no initial
                // values because each branch below assigns all of them.
                var jnyFltrL: List<JourneyFilter>?
                var locL: List<HciLocation>?
                var rect: Rect2?
                var ring: Ring?
                var ageOfReport: Boolean
                var date: String?
                var additionalRTTrains: Boolean
                var cancelledTrains: Boolean
                var rTTrains: Boolean
                var simpleTrainComposition: Boolean
                var summary: Boolean
                var unmatched: Boolean
                var inOut: InOutMode?
                var maxJny: Int
                var onlyRT: Boolean
                var perExtSize: Int
                var perExtStep: Int
                var perSize: Int
                var perStep: Int
                var rtMsgStatus: Boolean
                var time: String?
                var trainPosMode: TrainPosMode?
                var zoom: Int
                // Presence mask in which bit i set means element i was decoded. Example: input
                // with only maxJny (element 13) and zoom (element 22) ends with index = 0x2000 or
                // 0x400000 = 0x402000.
                var index = 0

                // Same array that childSerializers() reads, so both agree on the list, InOutMode
                // and TrainPosMode serializers.
                val serializer = SummaryHolder.childSerializers

                return decoder.beginStructure(descriptor).run {
                    // Local copy of the serializer's descriptor, passed to every element call in
                    // this structure.
                    val descriptor = descriptor

                    // Taken only when the format reports it will supply every element in
                    // descriptor order, so each element is read exactly once with no index lookup
                    // and no previous value.
                    if (decodeSequentially()) {
                        jnyFltrL = decodeSerializableElement(descriptor, 0, serializer[0] as KSerializer<List<JourneyFilter>>, null)
                        locL = decodeSerializableElement(descriptor, 1, serializer[1] as KSerializer<List<HciLocation>>, null)
                        rect = decodeNullableSerializableElement(descriptor, 2, Rect2.serializer(), null)
                        ring = decodeNullableSerializableElement(descriptor, 3, Ring.serializer(), null)
                        ageOfReport = decodeBooleanElement(descriptor, 4)
                        date = decodeNullableSerializableElement(descriptor, 5, String.Companion.serializer(), null)
                        additionalRTTrains = decodeBooleanElement(descriptor, 6)
                        cancelledTrains = decodeBooleanElement(descriptor, 7)
                        rTTrains = decodeBooleanElement(descriptor, 8)
                        simpleTrainComposition = decodeBooleanElement(descriptor, 9)
                        summary = decodeBooleanElement(descriptor, 10)
                        unmatched = decodeBooleanElement(descriptor, 11)
                        // Non-nullable enum element read with the InOutMode serializer from
                        // childSerializers slot 12.
                        inOut = decodeSerializableElement(descriptor, 12, serializer[12] as KSerializer<InOutMode>, null)
                        maxJny = decodeIntElement(descriptor, 13)
                        onlyRT = decodeBooleanElement(descriptor, 14)
                        perExtSize = decodeIntElement(descriptor, 15)
                        perExtStep = decodeIntElement(descriptor, 16)
                        perSize = decodeIntElement(descriptor, 17)
                        perStep = decodeIntElement(descriptor, 18)
                        rtMsgStatus = decodeBooleanElement(descriptor, 19)
                        time = decodeNullableSerializableElement(descriptor, 20, String.Companion.serializer(), null)
                        trainPosMode = decodeSerializableElement(descriptor, 21, serializer[21] as KSerializer<TrainPosMode>, null)
                        zoom = decodeIntElement(descriptor, 22)
                        // 8388607 is 0x7FFFFF, the low 23 bits all set, so the build step treats
                        // every element as present and keeps each decoded value.
                        index = 8388607
                    } else {
                        var indexVar: Int

                        // Neutral starting values keep every local definitely assigned even if its
                        // element never arrives; they are not the field defaults, which the build
                        // step applies from the mask (maxJny starts at 0 here but defaults to
                        // 1000).
                        jnyFltrL = null
                        locL = null
                        rect = null
                        ring = null
                        ageOfReport = false
                        date = null
                        additionalRTTrains = false
                        cancelledTrains = false
                        rTTrains = false
                        simpleTrainComposition = false
                        summary = false
                        unmatched = false
                        inOut = null
                        maxJny = 0
                        onlyRT = false
                        perExtSize = 0
                        perExtStep = 0
                        perSize = 0
                        perStep = 0
                        rtMsgStatus = false
                        time = null
                        trainPosMode = null
                        zoom = 0

                        // The loop runs until the decoder signals the end of the structure.
                        var isDone = false

                        while (!isDone) {
                            // decodeElementIndex returns the index of the next element present in
                            // the input, or -1 (CompositeDecoder.DECODE_DONE) when none remain;
                            // any index outside 0..22 ends in UnknownFieldException.
                            indexVar = decodeElementIndex(descriptor)

                            when (indexVar) {
                                -1 -> isDone = true
                                0 -> {
                                    // The value read so far is passed as the previous value, so a
                                    // repeated element is decoded with the earlier result handed
                                    // to the serializer; bit 1 shl 0 then marks element 0 present.
                                    jnyFltrL = decodeSerializableElement(descriptor, 0, serializer[0] as KSerializer<List<JourneyFilter>>, jnyFltrL)
                                    index = index or 1
                                }
                                1 -> {
                                    // The list element uses
                                    // ListSerializer(HciLocation.serializer()) from slot 1 and
                                    // sets bit 2.
                                    locL = decodeSerializableElement(descriptor, 1, serializer[1] as KSerializer<List<HciLocation>>, locL)
                                    index = index or 2
                                }
                                2 -> {
                                    // Nullable decode: an explicit null in the input still sets
                                    // bit 4, so the build step keeps that null rather than
                                    // substituting a default.
                                    rect = decodeNullableSerializableElement(
                                        descriptor,
                                        2,
                                        Rect2.serializer(),
                                        rect
                                    )
                                    index = index or 4
                                }
                                3 -> {
                                    ring = decodeNullableSerializableElement(
                                        descriptor,
                                        3,
                                        Ring.serializer(),
                                        ring
                                    )
                                    index = index or 8
                                }
                                4 -> {
                                    // Primitive booleans and ints are read directly, with no
                                    // previous value, and each sets its own power-of-two bit.
                                    ageOfReport = decodeBooleanElement(descriptor, 4)
                                    index = index or 16
                                }
                                5 -> {
                                    // A present-but-null date sets bit 32 and stays null after the
                                    // build, the same outcome as an absent date.
                                    date = decodeNullableSerializableElement(
                                        descriptor,
                                        5,
                                        String.Companion.serializer(),
                                        date
                                    )
                                    index = index or 32
                                }
                                6 -> {
                                    additionalRTTrains = decodeBooleanElement(descriptor, 6)
                                    index = index or 64
                                }
                                7 -> {
                                    cancelledTrains = decodeBooleanElement(descriptor, 7)
                                    index = index or 128
                                }
                                8 -> {
                                    rTTrains = decodeBooleanElement(descriptor, 8)
                                    index = index or 256
                                }
                                9 -> {
                                    simpleTrainComposition = decodeBooleanElement(descriptor, 9)
                                    index = index or 512
                                }
                                10 -> {
                                    summary = decodeBooleanElement(descriptor, 10)
                                    index = index or 1024
                                }
                                11 -> {
                                    unmatched = decodeBooleanElement(descriptor, 11)
                                    index = index or 2048
                                }
                                12 -> {
                                    // A decoded InOutMode sets bit 0x1000, so the build step keeps
                                    // it instead of falling back to InOutMode.B.
                                    inOut = decodeSerializableElement(descriptor, 12, serializer[12] as KSerializer<InOutMode>, inOut)
                                    index = index or 4096
                                }
                                13 -> {
                                    maxJny = decodeIntElement(descriptor, 13)
                                    index = index or 8192
                                }
                                14 -> {
                                    onlyRT = decodeBooleanElement(descriptor, 14)
                                    index = index or 16384
                                }
                                15 -> {
                                    perExtSize = decodeIntElement(descriptor, 15)
                                    index = index or 32768
                                }
                                16 -> {
                                    perExtStep = decodeIntElement(descriptor, 16)
                                    index = index or 65536
                                }
                                17 -> {
                                    perSize = decodeIntElement(descriptor, 17)
                                    index = index or 131072
                                }
                                18 -> {
                                    perStep = decodeIntElement(descriptor, 18)
                                    index = index or 262144
                                }
                                19 -> {
                                    rtMsgStatus = decodeBooleanElement(descriptor, 19)
                                    index = index or 524288
                                }
                                20 -> {
                                    time = decodeNullableSerializableElement(
                                        descriptor,
                                        20,
                                        String.Companion.serializer(),
                                        time
                                    )
                                    index = index or 1048576
                                }
                                21 -> {
                                    // TrainPosMode comes through the serializer in
                                    // childSerializers slot 21 and sets bit 0x200000.
                                    trainPosMode = decodeSerializableElement(descriptor, 21, serializer[21] as KSerializer<TrainPosMode>, trainPosMode)
                                    index = index or 2097152
                                }
                                22 -> {
                                    // zoom is the last element and sets the highest bit, 0x400000,
                                    // which is bit 22.
                                    zoom = decodeIntElement(descriptor, 22)
                                    index = index or 4194304
                                }
                                else -> throw UnknownFieldException(indexVar)
                            }
                        }
                    }

                    // endStructure must follow the last element read and come before the object is
                    // returned, as the Decoder contract requires.
                    endStructure(descriptor)

                    // SummaryHolder(0) takes the Int constructor, which runs none of the
                    // applyDefault calls in the Rect2 constructor; each field is then set from the
                    // mask, where a clear bit restores the same default as the property
                    // initializer and a set bit keeps the decoded value.
                    SummaryHolder(0).apply {
                        // When bit 0x01 is set, the list was decoded through a non-nullable
                        // serializer, so it is not null at the !!; when the bit is clear, an empty
                        // list is used.
                        this@apply.journeyFilters = if ((index and 0x01) == 0) emptyList() else jnyFltrL!!
                        this@apply.locationFilters = if ((index and 0x02) == 0) emptyList() else locL!!
                        // rect, ring, date and time default to null, so for them a missing element
                        // and an explicit null give the same result.
                        this@apply.rect = if ((index and 0x04) == 0) null else rect
                        this@apply.ring = if ((index and 0x08) == 0) null else ring
                        // Booleans with a false default keep the decoded value only if their bit
                        // is set; otherwise they are false.
                        this@apply.ageOfReport = if ((index and 0x10) == 0) false else ageOfReport
                        this@apply.date = if ((index and 0x20) == 0) null else date
                        // additionalRtTrains, rtTrains and rtMsgStatus default to true, so an
                        // absent element yields true even though their decode locals started at
                        // false.
                        this@apply.additionalRtTrains =
                            if ((index and 0x40) == 0) true else additionalRTTrains
                        this@apply.cancelledTrains = if ((index and 0x80) == 0) false else cancelledTrains
                        this@apply.rtTrains = if ((index and 0x100) == 0) true else rTTrains
                        this@apply.simpleTrainComposition =
                            if ((index and 0x200) == 0) false else simpleTrainComposition

                        // getSummary is also passed to RequestDefaults.applyDefault below, after
                        // this assignment.
                        this@apply.getSummary = if ((index and 0x400) == 0) false else summary
                        this@apply.unmatched = if ((index and 0x800) == 0) false else unmatched
                        // An absent inOut falls back to InOutMode.B, matching the property
                        // initializer and the encoder's skip test.
                        this@apply.inOut = if ((index and 0x1000) == 0) InOutMode.B else inOut!!
                        // Default is 1000; input that sends maxJny 0 sets bit 0x2000 and therefore
                        // keeps 0.
                        this@apply.maxJny = if ((index and 0x2000) == 0) 1000 else maxJny
                        this@apply.onlyRt = if ((index and 0x4000) == 0) false else onlyRT
                        this@apply.perExtSize = if ((index and 0x8000) == 0) 0 else perExtSize
                        // perExtStep defaults to 10000 and perStep to 5000, while perExtSize and
                        // perSize default to 0.
                        this@apply.perExtStep = if ((index and 0x10000) == 0) 10000 else perExtStep
                        this@apply.perSize = if ((index and 0x20000) == 0) 0 else perSize
                        this@apply.perStep = if ((index and 0x40000) == 0) 5000 else perStep
                        this@apply.rtMsgStatus = if ((index and 0x80000) == 0) true else rtMsgStatus
                        this@apply.time = if ((index and 0x100000) == 0) null else time
                        // An absent trainPosMode becomes TrainPosMode.CALC; a set bit means the
                        // non-nullable serializer produced a value, so the !! holds.
                        this@apply.trainPosMode = if ((index and 0x200000) == 0) TrainPosMode.CALC else trainPosMode!!
                        // zoom's default is -1, so an absent zoom and a sent 0 give different
                        // results.
                        this@apply.zoom = if ((index and 0x400000) == 0) -1 else zoom

                        // These calls run after every field is assigned and use the same arguments
                        // as the Rect2 constructor, so both creation paths make the same
                        // applyDefault calls, here on the decoded values.
                        RequestDefaults.applyDefault(false, this::getSummary, "SNCF.1")
                        RequestDefaults.applyDefault(0, this::perExtSize, "DBNETZZUGRADAR.2")
                        RequestDefaults.applyDefault(10000, this::perExtStep, "DBNETZZUGRADAR.2")
                    }
                }
            }

            /**
             * Writes each element only if shouldEncodeElementDefault allows it or the value
             * differs from its default, so with a format that skips defaults, an object whose
             * fields all hold their defaults encodes with no elements.
             */
            override fun serialize(encoder: Encoder, value: SummaryHolder) {
                encoder.beginStructure(descriptor).run {
                    with(value) {
                        val descriptor = descriptor

                        val serializer = SummaryHolder.childSerializers

                        // List inequality compares contents, so an empty list of any
                        // implementation is left out.
                        if (shouldEncodeElementDefault(
                                descriptor,
                                0
                            ) || journeyFilters != emptyList<JourneyFilter>()
                        ) encodeSerializableElement(
                            descriptor, 0, serializer[0] as KSerializer<List<JourneyFilter>>, journeyFilters
                        )
                        // Non-empty locationFilters are written through the shared list serializer
                        // in slot 1.
                        if (shouldEncodeElementDefault(
                                descriptor,
                                1
                            ) || locationFilters != emptyList<HciLocation>()
                        ) encodeSerializableElement(
                            descriptor, 1, serializer[1] as KSerializer<List<HciLocation>>, locationFilters
                        )
                        // Nullable elements are skipped when null unless the format encodes
                        // defaults, in which case the null is written through the nullable
                        // encoder.
                        if (shouldEncodeElementDefault(descriptor, 2) || rect != null) {
                            encodeNullableSerializableElement(descriptor, 2, Rect2.serializer(), rect)
                        }
                        if (shouldEncodeElementDefault(descriptor, 3) || ring != null) {
                            encodeNullableSerializableElement(descriptor, 3, Ring.serializer(), ring)
                        }
                        // For booleans that default to false, the check writes only true unless
                        // defaults are requested.
                        if (shouldEncodeElementDefault(descriptor, 4) || ageOfReport) {
                            encodeBooleanElement(descriptor, 4, ageOfReport)
                        }
                        // A non-null date is written with the nullable String serializer, matching
                        // the decode side.
                        if (shouldEncodeElementDefault(descriptor, 5) || date != null) {
                            encodeNullableSerializableElement(
                                descriptor, 5,
                                String.Companion.serializer(), date
                            )
                        }
                        // For the three booleans that default to true, the test is negated, so
                        // false is written and true is omitted; for example, rtTrains = false
                        // produces element 8, while true produces nothing.
                        if (shouldEncodeElementDefault(
                                descriptor,
                                6
                            ) || !additionalRtTrains
                        ) encodeBooleanElement(descriptor, 6, additionalRtTrains)
                        // cancelledTrains is written only when true, because its default is false.
                        if (shouldEncodeElementDefault(descriptor, 7) || cancelledTrains) {
                            encodeBooleanElement(descriptor, 7, cancelledTrains)
                        }
                        if (shouldEncodeElementDefault(descriptor, 8) || !rtTrains) {
                            encodeBooleanElement(descriptor, 8, rtTrains)
                        }
                        if (shouldEncodeElementDefault(descriptor, 9) || simpleTrainComposition) {
                            encodeBooleanElement(
                                descriptor, 9, simpleTrainComposition
                            )
                        }
                        // getSummary is serialized as element 10, named getSummary in the
                        // descriptor.
                        if (shouldEncodeElementDefault(descriptor, 10) || getSummary) {
                            encodeBooleanElement(
                                descriptor,
                                10, getSummary
                            )
                        }
                        if (shouldEncodeElementDefault(
                                descriptor, 11
                            ) || unmatched
                        ) encodeBooleanElement(
                            descriptor,
                            11, unmatched
                        )
                        // Enums are compared with their defaults, InOutMode.B and
                        // TrainPosMode.CALC; any other value goes through the serializer from
                        // childSerializers.
                        if (shouldEncodeElementDefault(
                                descriptor,
                                12
                            ) || inOut != InOutMode.B
                        ) encodeSerializableElement(
                            descriptor, 12, serializer[12] as KSerializer<InOutMode>,
                            inOut
                        )
                        // Int elements use the same defaults as decoding, so maxJny 500 is written
                        // and 1000 is skipped.
                        if (shouldEncodeElementDefault(
                                descriptor,
                                13
                            ) || maxJny != 1000
                        ) encodeIntElement(
                            descriptor,
                            13, maxJny
                        )
                        if (shouldEncodeElementDefault(
                                descriptor,
                                14
                            ) || onlyRt
                        ) encodeBooleanElement(
                            descriptor,
                            14,
                            onlyRt
                        )
                        // perExtSize and perSize are skipped at 0; any other value, negative
                        // included, is written.
                        if (shouldEncodeElementDefault(
                                descriptor, 15
                            ) || perExtSize != 0
                        ) encodeIntElement(
                            descriptor,
                            15,
                            perExtSize
                        )
                        // perExtStep is skipped only at exactly 10000.
                        if (shouldEncodeElementDefault(
                                descriptor,
                                16
                            ) || perExtStep != 10000
                        ) encodeIntElement(
                            descriptor,
                            16,
                            perExtStep
                        )
                        if (shouldEncodeElementDefault(
                                descriptor, 17
                            ) || perSize != 0
                        ) encodeIntElement(
                            descriptor,
                            17,
                            perSize
                        )
                        if (shouldEncodeElementDefault(
                                descriptor,
                                18
                            ) || perStep != 5000
                        ) encodeIntElement(
                            descriptor,
                            18,
                            perStep
                        )
                        // rtMsgStatus defaults to true, so only false is written unless defaults
                        // are requested.
                        if (shouldEncodeElementDefault(
                                descriptor, 19
                            ) || !rtMsgStatus
                        ) encodeBooleanElement(
                            descriptor,
                            19,
                            rtMsgStatus
                        )
                        // time follows the same null rule as date.
                        if (shouldEncodeElementDefault(
                                descriptor,
                                20
                            ) || time != null
                        ) encodeNullableSerializableElement(
                            descriptor,
                            20,
                            String.Companion.serializer(),
                            time
                        )
                        // A trainPosMode other than CALC is written through
                        // HciJourneyTrainPosModeSerializer.
                        if (shouldEncodeElementDefault(
                                descriptor,
                                21
                            ) || trainPosMode != TrainPosMode.CALC
                        ) encodeSerializableElement(
                            descriptor, 21,
                            serializer[21] as KSerializer<TrainPosMode>, trainPosMode
                        )
                        // zoom's default is -1, not 0, so zoom = 0 is written.
                        if (shouldEncodeElementDefault(descriptor, 22) || zoom != -1) {
                            encodeIntElement(descriptor, 22, zoom)
                        }

                        // Each element must be encoded before endStructure; a new element added
                        // here also needs a matching descriptor entry and decode branch with the
                        // same index.
                        endStructure(descriptor)
                    }
                }
            }

            /**
             * SummaryHolder has no type parameters, so the inherited default is kept.
             */
            override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
        }

        // Holds 23 slots indexed like the descriptor; only the list and enum elements get a shared
        // serializer instance, while the null slots are handled inline by childSerializers() and
        // the element calls, so no entry may shift position.
        val childSerializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(JourneyFilter.serializer()),
            ListSerializer(HciLocation.serializer()),
            null, null, null, null, null, null, null, null, null, null,
            HciInOutModeSerializer,
            null, null, null, null, null, null, null, null,
            HciJourneyTrainPosModeSerializer,
            null
        )
        // References to the three properties passed to RequestDefaults.applyDefault in the Rect2
        // constructor and after decoding.
        val propertyRefs: Array<KProperty<*>> = arrayOf(
            SummaryHolder::getSummary,
            SummaryHolder::perExtSize,
            SummaryHolder::perExtStep
        )
    }

    // The property initializers are the field defaults: the decoder restores them for absent
    // elements and the encoder omits values equal to them, so a change here must be copied to
    // both.
    var journeyFilters: List<JourneyFilter> = emptyList()
    var locationFilters: List<HciLocation> = emptyList()
    var rect: Rect2? = null
    var ring: Ring? = null
    var ageOfReport: Boolean = false
    var date: String? = null
    // Defaults to true, unlike most booleans here, which is why the encoder and decoder invert
    // their tests for it.
    var additionalRtTrains: Boolean = true
    var cancelledTrains: Boolean = false
    var rtTrains: Boolean = true
    var simpleTrainComposition: Boolean = false
    var getSummary: Boolean = false
    var unmatched: Boolean = false
    // InOutMode.B is the default that the encoder compares against and the decoder falls back to.
    var inOut: InOutMode = InOutMode.B
    var maxJny: Int = 1000
    var onlyRt: Boolean = false

    // perExtSize and perExtStep also go through applyDefault in each constructor path that calls
    // it.
    var perExtSize: Int = 0
    var perExtStep: Int = 10000
    var perSize: Int = 0

    var perStep: Int = 5000
    var rtMsgStatus: Boolean = true
    var time: String? = null
    var trainPosMode: TrainPosMode = TrainPosMode.CALC
    // -1 is the zoom default on every path: initializer, decode fallback and encode skip test.
    var zoom: Int = -1

    // Creates a request for an optional Rect2; property initializers run first, then the keyed
    // applyDefault calls, in the same order as at the end of deserialize.
    constructor(rect: Rect2? = null) {
        this.rect = rect
        // Each call passes the initializer's own value, a property reference and a key.
        RequestDefaults.applyDefault(false, this::getSummary, "SNCF.1")
        RequestDefaults.applyDefault(0, this::perExtSize, "DBNETZZUGRADAR.2")
        RequestDefaults.applyDefault(10000, this::perExtStep, "DBNETZZUGRADAR.2")
    }

    // used by the serializer, which applies the keyed defaults after reading the fields
    constructor(seen: Int) : super(seen)
}
