/*
 * Holds an optional state record and converts it to and from any kotlinx.serialization format with
 * a hand-written serializer. The record has start and end times, reference ids, a bookee, a usage,
 * a licence plate, two task status strings and a latitude/longitude pair. Serializer.descriptor
 * lists the ten elements by index. readObject fills locals either in one fixed pass or by reported
 * index, and records each index it reads as a bit that the secondary constructor uses to keep or
 * null each field. write$Self writes the same indices, and the element order must match in all
 * four places.
 */
package talnolor

/**
 * Every field defaults to null, so any element may be missing from the input; usage overrides a
 * property declared by SerializableBase.
 */
@Serializable
data class GefosStateProperties(
    val startTime: String? = null,
    val endTime: String? = null,
    val providedReferenceIds: ProviderReferenceIds? = null,
    val bookee: Bookee? = null,
    override val usage: Usage? = null,
    val licensePlate: String? = null,
    val taskVsStatus: String? = null,
    val taskStatus: String? = null,
    val lat: Double? = null,
    val lng: Double? = null
) : SerializableBase() {

    // Used by the deserializer: a field whose bit in [seen] is not set stays null.
    constructor(
        seen: Int,
        startTime: String?,
        endTime: String?,
        providedReferenceIds: ProviderReferenceIds?,
        bookee: Bookee?,
        usage: Usage?,
        licensePlate: String?,
        taskVsStatus: String?,
        taskStatus: String?,
        lat: Double?,
        lng: Double?
    ) : this(
        if ((seen and 0x1) == 0) null else startTime,
        if ((seen and 0x2) == 0) null else endTime,
        if ((seen and 0x4) == 0) null else providedReferenceIds,
        if ((seen and 0x8) == 0) null else bookee,
        if ((seen and 0x10) == 0) null else usage,
        if ((seen and 0x20) == 0) null else licensePlate,
        if ((seen and 0x40) == 0) null else taskVsStatus,
        if ((seen and 0x80) == 0) null else taskStatus,
        if ((seen and 0x100) == 0) null else lat,
        if ((seen and 0x200) == 0) null else lng
    )

    /**
     * Returns the Serializer object below; it is a singleton, so every call yields the same
     * instance.
     */
    companion object {
        fun serializer(): KSerializer<GefosStateProperties> {
            return GefosStateProperties.Serializer
        }
    }

    object Serializer : GeneratedSerializer<GefosStateProperties> {
        /**
         * Built once, when Serializer is first used. Element i here is index i in readObject,
         * write$Self and childSerializers. The true flag marks each element optional, so a format
         * may omit it.
         */
        override val descriptor: SerialDescriptor = run {
            // The count 10 must equal the number of addElement calls; passing Serializer lets the
            // descriptor draw per-element descriptors from childSerializers.
            val generatedDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.spf.service.GefosStateProperties", Serializer, 10)

            generatedDescriptor.addElement("startTime", true)
            generatedDescriptor.addElement("endTime", true)
            generatedDescriptor.addElement("providedReferenceIds", true)
            generatedDescriptor.addElement("bookee", true)
            generatedDescriptor.addElement("usage", true)
            generatedDescriptor.addElement("licensePlate", true)
            generatedDescriptor.addElement("taskVsStatus", true)
            generatedDescriptor.addElement("taskStatus", true)
            generatedDescriptor.addElement("lat", true)
            generatedDescriptor.addElement("lng", true)

            generatedDescriptor
        }

        /**
         * Locals start as null, so any element that the input lacks ends up null; the bitmask
         * records which indices were actually read.
         */
        private fun readObject(decoder: Decoder): GefosStateProperties {
            return descriptor.let { descriptor ->
                var startTime: String? = null
                var endTime: String? = null
                var providedReferenceIds: ProviderReferenceIds? = null
                var bookee: Bookee? = null
                var usage: Usage? = null
                var licensePlate: String? = null
                var taskStatus: String? = null
                var taskVsStatus: String? = null
                var lat:Double? = null
                var lng:Double? = null
                val beginDecodedStructure = decoder.beginStructure(descriptor)
                var shouldContinue = true
                var decodedElementsBitfield = 0
                // Formats that support sequential decoding deliver every element in declaration
                // order, so all ten are read by fixed index with no index lookup.
                if (beginDecodedStructure.decodeSequentially()) {
                    val serializer = StringSerializer
                    // One StringSerializer serves all five String elements; each call passes the
                    // still-null local as the previous value.
                    startTime = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 0, serializer, startTime)
                    endTime = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 1, serializer, endTime)
                    providedReferenceIds = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 2, ProviderReferenceIds.Serializer, providedReferenceIds)
                    bookee = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 3, Bookee.Serializer, bookee)
                    usage = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 4, Usage.Serializer, usage)
                    licensePlate = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 5, serializer, licensePlate)
                    taskVsStatus = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 6, serializer, taskVsStatus)
                    taskStatus = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 7, serializer, taskStatus)
                    lat = beginDecodedStructure.decodeNullableSerializableElement(descriptor,8,DoubleSerializer,lat)
                    lng = beginDecodedStructure.decodeNullableSerializableElement(descriptor,9,DoubleSerializer,lng)
                    // 1023 is 0x3FF, the ten low bits, which tells the constructor that every
                    // element was read.
                    decodedElementsBitfield = 1023
                } else {
                    // Otherwise the format reports indices one at a time and in any order; each
                    // read passes the field's current value as the previous one.
                    while (shouldContinue) {
                        // -1 is CompositeDecoder.DECODE_DONE and ends the loop, and any index
                        // outside 0..9 throws UnknownFieldException. Example: input holding only
                        // lat and taskStatus gives indices 8 and 7, so the mask becomes 0x100 or
                        // 0x80 = 384 and the other eight fields stay null.
                        val elementIndex = beginDecodedStructure.decodeElementIndex(descriptor)
                        val readSerializer = StringSerializer
                        when (elementIndex) {
                            -1 -> shouldContinue = false
                            0 -> {
                                startTime = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 0, readSerializer, startTime)
                                decodedElementsBitfield = decodedElementsBitfield or 0x1
                            }
                            1 -> {
                                endTime = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 1, readSerializer, endTime)
                                decodedElementsBitfield = decodedElementsBitfield or 2
                            }
                            2 -> {
                                providedReferenceIds = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 2, ProviderReferenceIds.Serializer, providedReferenceIds)
                                decodedElementsBitfield = decodedElementsBitfield or 4
                            }
                            3 -> {
                                bookee = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 3, Bookee.Serializer, bookee)
                                decodedElementsBitfield = decodedElementsBitfield or 8
                            }
                            4 -> {
                                usage = beginDecodedStructure.decodeNullableSerializableElement(descriptor,4, Usage.Serializer, usage)
                                decodedElementsBitfield = decodedElementsBitfield or 16
                            }
                            5 -> {
                                licensePlate = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 5, readSerializer, licensePlate)
                                decodedElementsBitfield = decodedElementsBitfield or 32
                            }
                            6 -> {
                                taskVsStatus = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 6, readSerializer, taskVsStatus)
                                decodedElementsBitfield = decodedElementsBitfield or 64
                            }
                            7 -> {
                                taskStatus = beginDecodedStructure.decodeNullableSerializableElement(descriptor, 7, readSerializer, taskStatus)
                                decodedElementsBitfield = decodedElementsBitfield or 128
                            }
                            8 -> {
                                lat = beginDecodedStructure.decodeNullableSerializableElement(descriptor,8,DoubleSerializer,lat)
                                decodedElementsBitfield = decodedElementsBitfield or 256
                            }
                            9 -> {
                                lng = beginDecodedStructure.decodeNullableSerializableElement(descriptor,9,DoubleSerializer,lng)
                                decodedElementsBitfield = decodedElementsBitfield or 512
                            }
                            else -> throw UnknownFieldException(elementIndex)
                        }
                    }
                }
                // endStructure follows the last element read, so the decoder finishes the
                // structure before the object is built.
                beginDecodedStructure.endStructure(descriptor)
                // The arguments follow the constructor's order, taskVsStatus before taskStatus,
                // which differs from the order of the local declarations above.
                GefosStateProperties(decodedElementsBitfield,startTime,endTime,providedReferenceIds,bookee,usage,licensePlate,taskVsStatus,taskStatus,lat,lng)
            }
        }

        override fun deserialize(decoder: Decoder): GefosStateProperties {
            return readObject(decoder)
        }

        /**
         * Writes each element under its descriptor index. An element is written when it is
         * non-null, or when shouldEncodeElementDefault says the format wants default values too.
         * An object with only lat = 52.5 therefore produces just element 8, unless defaults are
         * requested, in which case all ten are written, nulls included.
         */
        private fun `write$Self`(
            self: GefosStateProperties,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.startTime != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    StringSerializer,
                    self.startTime
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.endTime != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    StringSerializer,
                    self.endTime
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.providedReferenceIds != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    2,
                    ProviderReferenceIds.Serializer,
                    self.providedReferenceIds
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.bookee != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    Bookee.Serializer,
                    self.bookee
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.usage != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    Usage.Serializer,
                    self.usage
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.licensePlate != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    5,
                    StringSerializer,
                    self.licensePlate
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.taskVsStatus != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    6,
                    StringSerializer,
                    self.taskVsStatus
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.taskStatus != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    7,
                    StringSerializer,
                    self.taskStatus
                )
            }
            // lat and lng, indices 8 and 9, go through DoubleSerializer; the earlier elements use
            // StringSerializer or the nested types' serializers.
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.lat != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    8, DoubleSerializer,
                    self.lat
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.lng != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    9, DoubleSerializer,
                    self.lng
                )
            }
        }

        /**
         * beginStructure opens the object, write$Self fills it, and endStructure closes it with
         * the same descriptor.
         */
        override fun serialize(encoder: Encoder, value: GefosStateProperties) {
            encoder.beginStructure(descriptor).also { output: CompositeEncoder ->
                `write$Self`(value, output, descriptor)
            }.endStructure(descriptor)
        }

        /**
         * Position i gives the serializer for element i, each wrapped in nullable because every
         * field may hold null; the descriptor takes its element descriptors from this array.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer.nullable,
                StringSerializer.nullable,
                ProviderReferenceIds.Serializer.nullable,
                Bookee.Serializer.nullable,
                Usage.Serializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                DoubleSerializer.nullable,
                DoubleSerializer.nullable
            )
        }
    }
}
