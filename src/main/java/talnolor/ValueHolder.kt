/*
 * Holds thirteen nullable, read-only booking values and converts them to and from a serialized
 * structure through the nested Serializer object. Decoding gathers each element into an untyped
 * local and records which elements were seen in an Int bitmask. It then passes that mask to the
 * seq constructor, which keeps only the flagged arguments. Encoding writes an element only when it
 * is non-null or the format asks for defaults. Element index, mask bit and order must stay aligned
 * across the descriptor, childSerializers, deserialize, serialize and fieldSerializers.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Equality and hashing cover all thirteen fields, so two instances holding the same values compare
 * equal and hash alike.
 */
@Serializable
class ValueHolder : BaseModel {

    /**
     * Each SerialName equals its property name, and declaration order fixes the element index 0 to
     * 12 and the seq bit 0x01 to 0x1000 used by the serializer below.
     */
    @SerialName("rentalId")
    val rentalId: String?

    @SerialName("code")
    val code: String?

    @SerialName("bikeType")
    val bikeType: String?

    @SerialName("bikeNumber")
    val bikeNumber: String?

    @SerialName("lockTypes")
    val lockTypes: List<String>?

    @SerialName("returnViaApp")
    val returnViaApp: Boolean?

    @SerialName("startLocation")
    val startLocation: Location3?

    @SerialName("endLocation")
    val endLocation: Location3?

    @SerialName("startTime")
    val startTime: String?

    @SerialName("endTime")
    val endTime: String?

    @SerialName("providedReferenceIds")
    val providedReferenceIds: ProviderReferenceIds?

    @SerialName("bookee")
    val bookee: Bookee?

    @SerialName("usage")
    override val usage: Usage?

    constructor() : super() {
        // Every field starts null, the same state the seq constructor produces when seq is 0.
        rentalId = null
        code = null
        bikeType = null
        bikeNumber = null
        lockTypes = null
        returnViaApp = null
        startLocation = null
        endLocation = null
        startTime = null
        endTime = null
        providedReferenceIds = null
        bookee = null
        usage = null
    }

    // Each bit of seq marks a field that was present in the decoded input.
    constructor(
        seq: Int,
        rentalId: String?,
        code: String?,
        bikeType: String?,
        bikeNumber: String?,
        lockTypes: List<String>?,
        returnViaApp: Boolean?,
        startLocation: Location3?,
        endLocation: Location3?,
        startTime: String?,
        endTime: String?,
        providedReferenceIds: ProviderReferenceIds?,
        bookee: Bookee?,
        usage: Usage?
    ) : super(0) {

        // Bit n gates the field at index n. A clear bit stores null even when an argument was
        // passed; for example, seq = 0x05 keeps rentalId (0x01) and bikeType (0x04) and nulls code
        // and all later fields.
        if (seq and 0x01 == 0) {
            this.rentalId = null
        } else {
            this.rentalId = rentalId
        }

        if (seq and 0x02 == 0) {
            this.code = null
        } else {
            this.code = code
        }

        if (seq and 0x04 == 0) {
            this.bikeType = null
        } else {
            this.bikeType = bikeType
        }

        if (seq and 0x08 == 0) {
            this.bikeNumber = null
        } else {
            this.bikeNumber = bikeNumber
        }

        if (seq and 0x10 == 0) {
            this.lockTypes = null
        } else {
            this.lockTypes = lockTypes
        }

        if (seq and 0x20 == 0) {
            this.returnViaApp = null
        } else {
            this.returnViaApp = returnViaApp
        }

        if (seq and 0x40 == 0) {
            this.startLocation = null
        } else {
            this.startLocation = startLocation
        }

        if (seq and 0x80 == 0) {
            this.endLocation = null
        } else {
            this.endLocation = endLocation
        }

        if (seq and 0x100 == 0) {
            this.startTime = null
        } else {
            this.startTime = startTime
        }

        if (seq and 0x200 == 0) {
            this.endTime = null
        } else {
            this.endTime = endTime
        }

        if (seq and 0x400 == 0) {
            this.providedReferenceIds = null
        } else {
            this.providedReferenceIds = providedReferenceIds
        }

        if (seq and 0x800 == 0) {
            this.bookee = null
        } else {
            this.bookee = bookee
        }

        // 0x1000 is bit 12, the last of the thirteen. The full mask 0x1FFF set by the sequential
        // decode path therefore keeps every argument.
        if (seq and 0x1000 == 0) {
            this.usage = null
        } else {
            this.usage = usage
        }

    }

    /**
     * Compares every field with ==, so lists compare element by element and nested models use
     * their own equals. The first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Anything that is not a ValueHolder, null included, is unequal.
        if (other !is ValueHolder)
            return false

        val h = other

        if (rentalId != h.rentalId)
            return false

        if (code != h.code)
            return false

        if (bikeType != h.bikeType)
            return false

        if (bikeNumber != h.bikeNumber)
            return false

        if (lockTypes != h.lockTypes)
            return false

        if (returnViaApp != h.returnViaApp)
            return false

        if (startLocation != h.startLocation)
            return false

        if (endLocation != h.endLocation)
            return false

        if (startTime != h.startTime)
            return false

        if (endTime != h.endTime)
            return false

        if (providedReferenceIds != h.providedReferenceIds)
            return false

        if (bookee != h.bookee)
            return false

        if (usage != h.usage)
            return false

        return true
    }

    /**
     * Folds the same fields equals compares, in declaration order, multiplying by 31 at each step.
     * A null field adds 0 because Kotlin's hashCode on a nullable receiver returns 0 for null. An
     * all-null instance therefore hashes to 0, and with only rentalId set the result is
     * rentalId.hashCode() times 31^12, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var i = rentalId.hashCode() ?: 0

        i = 31 * i + (code.hashCode() ?: 0)

        i = 31 * i + (bikeType.hashCode() ?: 0)

        i = 31 * i + (bikeNumber.hashCode() ?: 0)

        i = 31 * i + (lockTypes.hashCode() ?: 0)

        i = 31 * i + (returnViaApp.hashCode() ?: 0)

        i = 31 * i + (startLocation.hashCode() ?: 0)

        i = 31 * i + (endLocation.hashCode() ?: 0)

        i = 31 * i + (startTime.hashCode() ?: 0)

        i = 31 * i + (endTime.hashCode() ?: 0)

        i = 31 * i + (providedReferenceIds.hashCode() ?: 0)

        i = 31 * i + (bookee.hashCode() ?: 0)

        i = 31 * i + (usage.hashCode() ?: 0)

        return i
    }

    /**
     * Builds a name=value list of all fields in declaration order under the fixed prefix. A null
     * field is appended as the text null.
     */
    override fun toString(): String {
        val buffer = StringBuffer("NextbikeBookingStateProperties(")

        buffer.append("rentalId=").append(rentalId)

        buffer.append(", code=").append(code)

        buffer.append(", bikeType=").append(bikeType)

        buffer.append(", bikeNumber=").append(bikeNumber)

        buffer.append(", lockTypes=").append(lockTypes)

        buffer.append(", returnViaApp=").append(returnViaApp)

        buffer.append(", startLocation=").append(startLocation)

        buffer.append(", endLocation=").append(endLocation)

        buffer.append(", startTime=").append(startTime)

        buffer.append(", endTime=").append(endTime)

        buffer.append(", providedReferenceIds=").append(providedReferenceIds)

        buffer.append(", bookee=").append(bookee)

        buffer.append(", usage=").append(usage)

        buffer.append(")")

        return buffer.toString()
    }

    /**
     * Reads and writes ValueHolder as a structure of thirteen indexed elements. The descriptor
     * built in init supplies the names and optional flags, and every numeric index below refers to
     * it.
     */
    object Serializer : GeneratedSerializer<ValueHolder> {

        override val descriptor: SerialDescriptor

        /**
         * Returns one nullable serializer per element in index order, so position 4 must stay the
         * list serializer taken from fieldSerializers.
         */
        override fun childSerializers(): Array<KSerializer<*>> {

            var list = listOf<KSerializer<*>>(

                StringSerializer.nullable,

                StringSerializer.nullable,

                StringSerializer.nullable,

                StringSerializer.nullable,

                fieldSerializers[(4)]!!.nullable,

                BooleanSerializer.nullable,

                Location3.Serializer.nullable,

                Location3.Serializer.nullable,

                StringSerializer.nullable,

                StringSerializer.nullable,

                ProviderReferenceIds.ProviderReferenceIdsSerializer.nullable,

                Bookee.BookeeSerializer.nullable,

                Usage.UsageSerializer.nullable

            )

            return list.toTypedArray()
        }

        /**
         * Supports two read modes: one pass in index order, or a loop driven by the indices the
         * decoder reports. Both end by handing a presence mask to the seq constructor.
         */
        override fun deserialize(decoder: Decoder): ValueHolder {

            val localDescriptor = descriptor

            val composite = decoder.beginStructure(localDescriptor)

            // reading ends the loop once the decoder reports the end; i gathers one bit per
            // element seen.
            var reading = true

            var i = 0

            // The locals are untyped so each can take whatever its element serializer returns;
            // they are cast back when the constructor is called.
            var rentalId: Any? = null

            var code: Any? = null

            var bikeType: Any? = null

            var bikeNumber: Any? = null

            var lockTypes: Any? = null

            var returnViaApp: Any? = null

            var startLocation: Any? = null

            var endLocation: Any? = null

            var startTime: Any? = null

            var endTime: Any? = null

            var providedReferenceIds: Any? = null

            var bookee: Any? = null

            var usage: Any? = null

            // When the format promises elements in index order, all thirteen are read in one pass
            // with no previous value.
            if (composite.decodeSequentially()) {

                rentalId =
                    composite.decodeNullableSerializableElement(localDescriptor, 0, StringSerializer, null)

                code =
                    composite.decodeNullableSerializableElement(localDescriptor, 1, StringSerializer, null)

                bikeType =
                    composite.decodeNullableSerializableElement(localDescriptor, 2, StringSerializer, null)

                bikeNumber =
                    composite.decodeNullableSerializableElement(localDescriptor, 3, StringSerializer, null)

                lockTypes =
                    composite.decodeNullableSerializableElement(localDescriptor, 4, fieldSerializers[(4)]!!, null)

                returnViaApp =
                    composite.decodeNullableSerializableElement(localDescriptor, 5, BooleanSerializer, null)

                startLocation =
                    composite.decodeNullableSerializableElement(localDescriptor, 6, Location3.Serializer, null)

                endLocation =
                    composite.decodeNullableSerializableElement(localDescriptor, 7, Location3.Serializer, null)

                startTime =
                    composite.decodeNullableSerializableElement(localDescriptor, 8, StringSerializer, null)

                endTime =
                    composite.decodeNullableSerializableElement(localDescriptor, 9, StringSerializer, null)

                providedReferenceIds =
                    composite.decodeNullableSerializableElement(
                        localDescriptor,
                        10,
                        ProviderReferenceIds.ProviderReferenceIdsSerializer,
                        null
                    )

                bookee =
                    composite.decodeNullableSerializableElement(localDescriptor, 11, Bookee.BookeeSerializer, null)

                usage =
                    composite.decodeNullableSerializableElement(localDescriptor, 12, Usage.UsageSerializer, null)

                // 0x1FFF has the low thirteen bits set, one per element, so every value decoded in
                // this pass is kept.
                i = 0x1FFF

            } else {

                // Otherwise the decoder names each element as it appears, so input may omit or
                // reorder fields.
                while (reading) {

                    val index = composite.decodeElementIndex(localDescriptor)

                    // -1 marks the end of the structure. Any index outside 0 to 12 raises
                    // UnknownFieldException.
                    when (index) {

                        -1 -> {
                            reading = false
                        }

                        0 -> {

                            // The current local is passed as the previous value, so a key that
                            // appears twice is decoded with the earlier result at hand. The mask
                            // bit is set either way.
                            rentalId = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                0,
                                StringSerializer,
                                rentalId
                            )

                            i = i or 0x01

                        }

                        1 -> {

                            code = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                1,
                                StringSerializer,
                                code
                            )

                            i = i or 0x02

                        }

                        2 -> {

                            bikeType = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                2,
                                StringSerializer,
                                bikeType
                            )

                            i = i or 0x04

                        }

                        3 -> {

                            bikeNumber = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                3,
                                StringSerializer,
                                bikeNumber
                            )

                            i = i or 0x08

                        }

                        4 -> {

                            // Element 4 uses the list serializer kept in fieldSerializers; the !!
                            // relies on that slot being filled.
                            lockTypes = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                4,
                                fieldSerializers[(4)]!!,
                                lockTypes
                            )

                            i = i or 0x10

                        }

                        5 -> {

                            returnViaApp = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                5,
                                BooleanSerializer,
                                returnViaApp
                            )

                            i = i or 0x20

                        }

                        6 -> {

                            startLocation = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                6,
                                Location3.Serializer,
                                startLocation
                            )

                            i = i or 0x40

                        }

                        7 -> {

                            endLocation = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                7,
                                Location3.Serializer,
                                endLocation
                            )

                            i = i or 0x80

                        }

                        8 -> {

                            startTime = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                8,
                                StringSerializer,
                                startTime
                            )

                            i = i or 0x100

                        }

                        9 -> {

                            endTime = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                9,
                                StringSerializer,
                                endTime
                            )

                            i = i or 0x200

                        }

                        10 -> {

                            providedReferenceIds = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                10,
                                ProviderReferenceIds.ProviderReferenceIdsSerializer,
                                providedReferenceIds
                            )

                            i = i or 0x400

                        }

                        11 -> {

                            bookee = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                11,
                                Bookee.BookeeSerializer,
                                bookee
                            )

                            i = i or 0x800

                        }

                        12 -> {

                            usage = composite.decodeNullableSerializableElement(
                                localDescriptor,
                                12,
                                Usage.UsageSerializer,
                                usage
                            )

                            i = i or 0x1000

                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // endStructure must follow the last read so the decoder can close the structure before
            // the object is built.
            composite.endStructure(localDescriptor)

            // Elements never seen leave their bit clear, so the constructor stores null for them.
            // A missing field and an explicit null therefore end up the same.
            return ValueHolder(

                i,

                rentalId as String?,

                code as String?,

                bikeType as String?,

                bikeNumber as String?,

                lockTypes as List<String>?,

                returnViaApp as Boolean?,

                startLocation as Location3?,

                endLocation as Location3?,

                startTime as String?,

                endTime as String?,

                providedReferenceIds as ProviderReferenceIds?,

                bookee as Bookee?,

                usage as Usage?
            )
        }

        /**
         * Writes the elements in index order with the same serializers that deserialize uses,
         * bracketed by beginStructure and endStructure.
         */
        override fun serialize(encoder: Encoder, value: ValueHolder) {

            val localDescriptor = descriptor

            val composite = encoder.beginStructure(localDescriptor)

            // An element is written when it is non-null or when the format asks for defaults.
            // Otherwise a null field is omitted, which deserialize reads back as null because
            // every element is optional.
            if (composite.shouldEncodeElementDefault(localDescriptor, 0) ||
                value.rentalId != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 0,
                    StringSerializer, value.rentalId
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 1) ||
                value.code != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 1,
                    StringSerializer, value.code
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 2) ||
                value.bikeType != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 2,
                    StringSerializer, value.bikeType
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 3) ||
                value.bikeNumber != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 3,
                    StringSerializer, value.bikeNumber
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 4) ||
                value.lockTypes != null
            ) {

                // The string list goes through slot 4 of fieldSerializers, the same serializer
                // childSerializers reports.
                composite.encodeNullableSerializableElement(
                    localDescriptor, 4,
                    fieldSerializers[(4)]!!, value.lockTypes
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 5) ||
                value.returnViaApp != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 5,
                    BooleanSerializer, value.returnViaApp
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 6) ||
                value.startLocation != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 6,
                    Location3.Serializer, value.startLocation
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 7) ||
                value.endLocation != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 7,
                    Location3.Serializer, value.endLocation
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 8) ||
                value.startTime != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 8,
                    StringSerializer, value.startTime
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 9) ||
                value.endTime != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 9,
                    StringSerializer, value.endTime
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 10) ||
                value.providedReferenceIds != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 10,
                    ProviderReferenceIds.ProviderReferenceIdsSerializer, value.providedReferenceIds
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 11) ||
                value.bookee != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 11,
                    Bookee.BookeeSerializer, value.bookee
                )
            }
            if (composite.shouldEncodeElementDefault(localDescriptor, 12) ||
                value.usage != null
            ) {

                composite.encodeNullableSerializableElement(
                    localDescriptor, 12,
                    Usage.UsageSerializer, value.usage
                )
            }

            // Closing the structure after the last element lets the encoder finish its output for
            // this object.
            composite.endStructure(localDescriptor)
        }

        /**
         * ValueHolder has no type parameters, so there are no argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        /**
         * Builds the descriptor once, when the object is first used, before any encode or decode
         * call reads it.
         */
        init {

            val name = "de.talnolor.spf.service.NextbikeBookingStateProperties"
            // The element count 13 must equal the number of addElement calls below and the number
            // of child serializers.
            val serialDescriptor = PluginGeneratedSerialDescriptor(name, Serializer, 13)
            // true marks the element optional, which lets decoding skip an absent field without
            // error. The order of these calls sets each index.
            serialDescriptor.addElement("rentalId", true)
            serialDescriptor.addElement("code", true)
            serialDescriptor.addElement("bikeType", true)
            serialDescriptor.addElement("bikeNumber", true)
            serialDescriptor.addElement("lockTypes", true)
            serialDescriptor.addElement("returnViaApp", true)
            serialDescriptor.addElement("startLocation", true)
            serialDescriptor.addElement("endLocation", true)
            serialDescriptor.addElement("startTime", true)
            serialDescriptor.addElement("endTime", true)
            serialDescriptor.addElement("providedReferenceIds", true)
            serialDescriptor.addElement("bookee", true)
            serialDescriptor.addElement("usage", true)

            // descriptor is assigned only here, so the property is set before any method of the
            // object runs.
            descriptor = serialDescriptor
        }
    }

    /**
     * Holds the shared element serializer table and the accessor that returns this class's
     * serializer.
     */
    companion object {

        /**
         * Indexed like the descriptor. Only slot 4, the string list, holds an instance here; the
         * other slots stay null because their serializers are referenced directly.
         */
        val fieldSerializers = arrayOf<KSerializer<Any>?>(

            null,

            null,

            null,

            null,

            (ArrayListSerializer(StringSerializer) as KSerializer<Any>),

            null,

            null,

            null,

            null,

            null,

            null,

            null,

            null

        )

        /**
         * Returns the nested Serializer object, so callers get the same instance each time.
         */
        fun serializer(): KSerializer<ValueHolder> {
            return Serializer
        }
    }
}
