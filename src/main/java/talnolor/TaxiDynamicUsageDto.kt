/*
 * Holds a usage record with fifteen nullable read-only properties and converts it to and from
 * kotlinx.serialization formats through its nested Serializer. Decoding reads elements into locals
 * and records each element it finds as one bit in a seen mask. The mask and the values then go to
 * the mask constructor, which nulls out absent elements and fails when provider was never seen.
 * Encoding always writes provider and writes every other element only when it is non-null or the
 * format asks for defaults. The companion's childSerializers array supplies the list, enum and
 * generic serializers by element index, and childSerializers(), deserialize and serialize all
 * share it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Binds the class to the nested Serializer, so a format that looks up this type's serializer gets
 * that object.
 */
@Serializable(with = TaxiDynamicUsageDto.Serializer::class)
class TaxiDynamicUsageDto : UsageDto.UsageBase {
    /**
     * Every property is nullable, provider included. An explicit null for provider in the input
     * still sets its bit, so the mask constructor accepts it and the property ends up null.
     */
    override val content: IokiContent?
    override val graphics: IokiGraphics?
    override val maasTutorialUrl: String?
    override val createdAt: String?
    val modifiedAt: String?
    override val orderId: String?
    val bookingId: String?
    val customerUid: String?
    override val provider: String?
    val operations: List<OperationDetail>?
    val stateTimestamp: String?
    override val state: UsageState?
    val stateDetailed: UsageStateDetailed?
    override val descriptor: Descriptor<GefosStateProperties>?
    override val priceInformation: List<UsagePriceInformation>?

    // Used by the serializer: each bit of "seen" marks an element that was present in the input.
    constructor(
        seen: Int,
        content: IokiContent?,
        graphics: IokiGraphics?,
        maasTutorialUrl: String?,
        createdAt: String?,
        modifiedAt: String?,
        orderId: String?,
        bookingId: String?,
        customerUid: String?,
        provider: String?,
        operations: List<OperationDetail>?,
        stateTimestamp: String?,
        state: UsageState?,
        stateDetailed: UsageStateDetailed?,
        descriptor: Descriptor<GefosStateProperties>?,
        priceInformation: List<UsagePriceInformation>?
    ) {
        // "provider" is the only required element
        if (256 != (seen and 0x100)) {
            // Reports the elements whose bits are set in the required mask 256 but not in seen.
            // For example, seen = 0x3 (only content and graphics) names provider as missing.
            throwMissingFieldException(seen, 256, Serializer.descriptor)
        }
        // Bit i of seen belongs to element index i, from 0x1 for content to 0x4000 for
        // priceInformation. A property keeps its argument only when its bit is set and is null
        // otherwise. For example, seen = 0x101 keeps content and provider and nulls the other
        // thirteen.
        this.content = if ((seen and 0x1) == 0) null else content
        this.graphics = if ((seen and 0x2) == 0) null else graphics
        this.maasTutorialUrl = if ((seen and 0x4) == 0) null else maasTutorialUrl
        this.createdAt = if ((seen and 0x8) == 0) null else createdAt
        this.modifiedAt = if ((seen and 0x10) == 0) null else modifiedAt
        this.orderId = if ((seen and 0x20) == 0) null else orderId
        this.bookingId = if ((seen and 0x40) == 0) null else bookingId
        this.customerUid = if ((seen and 0x80) == 0) null else customerUid
        // Assigned without a bit test because the check above has already required bit 0x100.
        this.provider = provider
        this.operations = if ((seen and 0x200) == 0) null else operations
        this.stateTimestamp = if ((seen and 0x400) == 0) null else stateTimestamp
        this.state = if ((seen and 0x800) == 0) null else state
        this.stateDetailed = if ((seen and 0x1000) == 0) null else stateDetailed
        this.descriptor = if ((seen and 0x2000) == 0) null else descriptor
        this.priceInformation = if ((seen and 0x4000) == 0) null else priceInformation
    }

    /**
     * Creates an instance with every property null except provider, which is set to
     * taxi_deutschland. Decoding never uses this constructor, so input without provider still
     * fails rather than taking this value.
     */
    constructor() {
        this.content = null
        this.graphics = null
        this.maasTutorialUrl = null
        this.createdAt = null
        this.modifiedAt = null
        this.orderId = null
        this.bookingId = null
        this.customerUid = null
        this.provider = "taxi_deutschland"
        this.operations = null
        this.stateTimestamp = null
        this.state = null
        this.stateDetailed = null
        this.descriptor = null
        this.priceInformation = null
    }

    /**
     * Compares the fifteen properties in declaration order with ==, so nested objects and lists
     * use their own equals, and returns false at the first difference.
     */
    override fun equals(toCompare: Any?): Boolean {
        if (this === toCompare) {
            return true
        } else if (toCompare !is TaxiDynamicUsageDto) {
            return false
        } else {
            val other = toCompare
            if (this.content != toCompare.content) {
                return false
            } else if (this.graphics != other.graphics) {
                return false
            } else if (this.maasTutorialUrl != other.maasTutorialUrl) {
                return false
            } else if (this.createdAt != other.createdAt) {
                return false
            } else if (this.modifiedAt != other.modifiedAt) {
                return false
            } else if (this.orderId != other.orderId) {
                return false
            } else if (this.bookingId != other.bookingId) {
                return false
            } else if (this.customerUid != other.customerUid) {
                return false
            } else if (this.provider != other.provider) {
                return false
            } else if (this.operations != other.operations) {
                return false
            } else if (this.stateTimestamp != other.stateTimestamp) {
                return false
            } else if (this.state != other.state) {
                return false
            } else if (this.stateDetailed != other.stateDetailed) {
                return false
            } else if (this.descriptor != other.descriptor) {
                return false
            } else {
                return this.priceInformation == other.priceInformation
            }
        }
    }

    /**
     * Folds the properties in the same order as equals, multiplying by 31 before each step and
     * counting null as 0, so equal instances get equal hashes. For example, if only provider is
     * non-null with hash p, the result is p * 31^6, since six more multiplications follow it; the
     * Int arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        return (((((((((((((((0 * 31
                + if (this.content != null) this.content.hashCode() else 0) * 31
                + if (this.graphics != null) this.graphics.hashCode() else 0) * 31
                + if (this.maasTutorialUrl != null) this.maasTutorialUrl.hashCode() else 0) * 31
                + if (this.createdAt != null) this.createdAt.hashCode() else 0) * 31
                + if (this.modifiedAt != null) this.modifiedAt.hashCode() else 0) * 31
                + if (this.orderId != null) this.orderId.hashCode() else 0) * 31
                + if (this.bookingId != null) this.bookingId.hashCode() else 0) * 31
                + if (this.customerUid != null) this.customerUid.hashCode() else 0) * 31
                + if (this.provider != null) this.provider.hashCode() else 0) * 31
                + if (this.operations != null) this.operations.hashCode() else 0) * 31
                + if (this.stateTimestamp != null) this.stateTimestamp.hashCode() else 0) * 31
                + if (this.state != null) this.state.hashCode() else 0) * 31
                + if (this.stateDetailed != null) this.stateDetailed.hashCode() else 0) * 31
                + if (this.descriptor != null) this.descriptor.hashCode() else 0) * 31
                + if (this.priceInformation != null) this.priceInformation.hashCode() else 0)
    }

    /**
     * Lists every property as name=value in declaration order and prints a null as "null". For the
     * no-argument instance this gives all nulls except provider=taxi_deutschland.
     */
    override fun toString(): String {
        val builder = StringBuilder().append("TaxiDynamicUsageDto(content=").append(this.content)
            .append(", graphics=").append(this.graphics).append(", maasTutorialUrl=")
            .append(this.maasTutorialUrl).append(", createdAt=").append(this.createdAt)
            .append(", modifiedAt=").append(this.modifiedAt).append(", orderId=")
            .append(this.orderId).append(", bookingId=").append(this.bookingId)
            .append(", customerUid=").append(this.customerUid).append(", provider=")
            .append(this.provider).append(", operations=").append(this.operations)
            .append(", stateTimestamp=").append(this.stateTimestamp).append(", state=")
            .append(this.state).append(", stateDetailed=").append(this.stateDetailed)
            .append(", descriptor=").append(this.descriptor).append(", priceInformation=")
        builder.append(this.priceInformation)
        builder.append(')')
        return builder.toString()
    }

    /**
     * The order of elements in descriptor fixes the indices 0 to 14. The seen bits, the companion
     * array and both the encode and decode paths all use these indices, so reordering or inserting
     * an element means changing every one of them together.
     */
    object Serializer : GeneratedSerializer<TaxiDynamicUsageDto> {
        /**
         * The serial name lives in its own namespace, separate from the Kotlin package, and the
         * count 15 must match the addElement calls below. isOptional marks an element that may be
         * absent from the input.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.spf.service.TaxiDynamicUsageDto", this, 15).apply {
            addElement("content", isOptional = true)
            addElement("graphics", isOptional = true)
            addElement("maasTutorialUrl", isOptional = true)
            addElement("createdAt", isOptional = true)
            addElement("modifiedAt", isOptional = true)
            addElement("orderId", isOptional = true)
            addElement("bookingId", isOptional = true)
            addElement("customerUid", isOptional = true)
            // The only element marked non-optional, which matches the 0x100 check in the mask
            // constructor.
            addElement("provider", isOptional = false)
            addElement("operations", isOptional = true)
            addElement("stateTimestamp", isOptional = true)
            addElement("state", isOptional = true)
            addElement("stateDetailed", isOptional = true)
            addElement("descriptor", isOptional = true)
            addElement("priceInformation", isOptional = true)
        }

        /**
         * The class has no type parameters, so there are no serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

        /**
         * Returns one nullable serializer per element in index order. Strings and the two nested
         * objects are named directly here, while indices 9, 11, 12, 13 and 14 come from the
         * companion array, whose other slots are null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val childSerializers = TaxiDynamicUsageDto.childSerializers
            return arrayOf<KSerializer<*>>(
                IokiContent.Serializer.nullable,
                IokiGraphics.Serializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                (childSerializers[9] as KSerializer<Any>).nullable,
                StringSerializer.nullable,
                (childSerializers[11] as KSerializer<Any>).nullable,
                (childSerializers[12] as KSerializer<Any>).nullable,
                (childSerializers[13] as KSerializer<Any>).nullable,
                (childSerializers[14] as KSerializer<Any>).nullable
            )
        }

        override fun deserialize(decoder: Decoder): TaxiDynamicUsageDto {
            val descriptor = this.descriptor
            // Every read below goes through this composite decoder, and endStructure has to close
            // it before the object is built.
            val input = decoder.beginStructure(descriptor)
            val childSerializers = TaxiDynamicUsageDto.childSerializers
            var seen: Int
            var content: IokiContent?
            var graphics: IokiGraphics?
            var maasTutorialUrl: String?
            var createdAt: String?
            var modifiedAt: String?
            var orderId: String?
            var bookingId: String?
            var customerUid: String?
            var provider: String?
            var operations: List<OperationDetail>?
            var stateTimestamp: String?
            var state: UsageState?
            var stateDetailed: UsageStateDetailed?
            var usageDescriptor: Descriptor<GefosStateProperties>?
            var priceInformation: List<UsagePriceInformation>?

            if (input.decodeSequentially()) {
                // In sequential mode the format supplies every element once and in index order, so
                // each is read directly and the mask becomes 32767 (0x7FFF, all fifteen bits). The
                // provider check then passes even when provider was decoded as null.
                content = input.decodeNullableSerializableElement(descriptor, 0, IokiContent.Serializer, null)
                graphics = input.decodeNullableSerializableElement(descriptor, 1, IokiGraphics.Serializer, null)
                maasTutorialUrl = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                createdAt = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
                modifiedAt = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
                orderId = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
                bookingId = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
                customerUid = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
                provider = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
                operations = input.decodeNullableSerializableElement(descriptor, 9, childSerializers[9] as KSerializer<Any>, null) as
                        List<OperationDetail>?
                stateTimestamp = input.decodeNullableSerializableElement(descriptor, 10, StringSerializer, null)
                state = input.decodeNullableSerializableElement(descriptor, 11, childSerializers[11] as
                        KSerializer<Any>, null) as UsageState?
                stateDetailed = input.decodeNullableSerializableElement(descriptor, 12, childSerializers[12] as
                        KSerializer<Any>, null) as UsageStateDetailed?
                usageDescriptor = input.decodeNullableSerializableElement(descriptor, 13, childSerializers[13] as
                        KSerializer<Any>, null) as
                        Descriptor<GefosStateProperties>?
                priceInformation = input.decodeNullableSerializableElement(descriptor, 14, childSerializers[14] as KSerializer<Any>, null) as List<UsagePriceInformation>?
                seen = 32767
            } else {
                // Otherwise elements can arrive in any order and some can be missing, so every
                // local starts as null and the mask starts at 0.
                var decoding = true
                seen = 0
                content = null
                graphics = null
                maasTutorialUrl = null
                createdAt = null
                modifiedAt = null
                orderId = null
                bookingId = null
                customerUid = null
                provider = null
                operations = null
                stateTimestamp = null
                state = null
                stateDetailed = null
                usageDescriptor = null
                priceInformation = null

                while (decoding) {
                    // decodeElementIndex returns the next element's index, or -1 once the
                    // structure ends. Any other value, including other negative codes, falls
                    // through to UnknownFieldException.
                    when (val index = input.decodeElementIndex(descriptor)) {
                        -1 -> decoding = false
                        0 -> {
                            // The current value goes in as the previous value, so a repeated
                            // element gets the earlier decode to build on or replace. Each branch
                            // ORs in 1 shl index; for example, input holding only provider and
                            // state ends with seen = 256 or 2048 = 2304 (0x900).
                            content = input.decodeNullableSerializableElement(descriptor, 0, IokiContent.Serializer, content)
                            seen = seen or 1
                        }
                        1 -> {
                            graphics = input.decodeNullableSerializableElement(descriptor, 1, IokiGraphics.Serializer, graphics)
                            seen = seen or 2
                        }
                        2 -> {
                            maasTutorialUrl = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, maasTutorialUrl)
                            seen = seen or 4
                        }
                        3 -> {
                            createdAt = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, createdAt)
                            seen = seen or 8
                        }
                        4 -> {
                            modifiedAt = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, modifiedAt)
                            seen = seen or 16
                        }
                        5 -> {
                            orderId = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, orderId)
                            seen = seen or 32
                        }
                        6 -> {
                            bookingId = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, bookingId)
                            seen = seen or 64
                        }
                        7 -> {
                            customerUid = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, customerUid)
                            seen = seen or 128
                        }
                        8 -> {
                            // Sets bit 256, the bit the mask constructor requires.
                            provider = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, provider)
                            seen = seen or 256
                        }
                        9 -> {
                            // The companion's serializer is typed KSerializer<*>, so it is cast to
                            // KSerializer<Any> to pass it here, and the result is cast back to the
                            // property's type.
                            operations = input.decodeNullableSerializableElement(descriptor, 9, childSerializers[9] as
                                        KSerializer<Any>, operations) as List<OperationDetail>?
                            seen = seen or 512
                        }
                        10 -> {
                            stateTimestamp = input.decodeNullableSerializableElement(descriptor, 10, StringSerializer, stateTimestamp)
                            seen = seen or 1024
                        }
                        11 -> {
                            state = input.decodeNullableSerializableElement(descriptor, 11, childSerializers[11] as
                                        KSerializer<Any>, state) as UsageState?
                            seen = seen or 2048
                        }
                        12 -> {
                            stateDetailed = input.decodeNullableSerializableElement(descriptor, 12, childSerializers[12] as KSerializer<Any>, stateDetailed) as UsageStateDetailed?
                            seen = seen or 4096
                        }
                        13 -> {
                            usageDescriptor = input.decodeNullableSerializableElement(descriptor, 13, childSerializers[13] as KSerializer<Any>, usageDescriptor) as Descriptor<GefosStateProperties>?
                            seen = seen or 8192
                        }
                        14 -> {
                            priceInformation = input.decodeNullableSerializableElement(descriptor, 14, childSerializers[14] as KSerializer<Any>, priceInformation) as List<UsagePriceInformation>?
                            seen = seen or 16384
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Finishes reading the structure before any validation runs. A missing provider
            // therefore fails in the constructor only after the input has been fully consumed.
            input.endStructure(descriptor)
            // The mask constructor applies the required-field check and nulls every element whose
            // bit is unset.
            return TaxiDynamicUsageDto(
                    seen, content, graphics, maasTutorialUrl, createdAt, modifiedAt, orderId, bookingId, customerUid, provider, operations, stateTimestamp, state, stateDetailed, usageDescriptor, priceInformation
                )
        }

        /**
         * Writes elements in index order through one composite encoder, which endStructure closes
         * at the end.
         */
        override fun serialize(encoder: Encoder, value: TaxiDynamicUsageDto) {
            val descriptor = this.descriptor
            val output = encoder.beginStructure(descriptor)
            val childSerializers = TaxiDynamicUsageDto.childSerializers
            // An optional element is written when the format wants defaults at that index or when
            // its value is non-null. With default settings, null properties are therefore left out
            // of the output.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.content != null) {
                output.encodeNullableSerializableElement(descriptor, 0, IokiContent.Serializer, value.content)
            }

            if (output.shouldEncodeElementDefault(descriptor, 1) || value.graphics != null) {
                output.encodeNullableSerializableElement(descriptor, 1, IokiGraphics.Serializer, value.graphics)
            }

            if (output.shouldEncodeElementDefault(descriptor, 2) || value.maasTutorialUrl != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.maasTutorialUrl)
            }

            if (output.shouldEncodeElementDefault(descriptor, 3) || value.createdAt != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.createdAt)
            }

            if (output.shouldEncodeElementDefault(descriptor, 4) || value.modifiedAt != null) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.modifiedAt)
            }

            if (output.shouldEncodeElementDefault(descriptor, 5) || value.orderId != null) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.orderId)
            }

            if (output.shouldEncodeElementDefault(descriptor, 6) || value.bookingId != null) {
                output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.bookingId)
            }

            if (output.shouldEncodeElementDefault(descriptor, 7) || value.customerUid != null) {
                output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.customerUid)
            }

            // Provider is written unconditionally, even when it is null, because decoding fails
            // without its bit.
            output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.provider)
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.operations != null) {
                output.encodeNullableSerializableElement(descriptor, 9, childSerializers[9] as KSerializer<Any>, value.operations)
            }

            if (output.shouldEncodeElementDefault(descriptor, 10) || value.stateTimestamp != null) {
                output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.stateTimestamp)
            }

            if (output.shouldEncodeElementDefault(descriptor, 11) || value.state != null) {
                output.encodeNullableSerializableElement(descriptor, 11, childSerializers[11] as KSerializer<Any>, value.state)
            }

            if (output.shouldEncodeElementDefault(descriptor, 12) || value.stateDetailed != null) {
                output.encodeNullableSerializableElement(descriptor, 12, childSerializers[12] as KSerializer<Any>, value.stateDetailed)
            }

            if (output.shouldEncodeElementDefault(descriptor, 13) || value.descriptor != null) {
                output.encodeNullableSerializableElement(descriptor, 13, childSerializers[13] as KSerializer<Any>, value.descriptor)
            }

            if (output.shouldEncodeElementDefault(descriptor, 14) || value.priceInformation != null) {
                output.encodeNullableSerializableElement(descriptor, 14, childSerializers[14] as KSerializer<Any>, value.priceInformation)
            }

            // Closes the structure opened by beginStructure; the output is incomplete without this
            // call.
            output.endStructure(descriptor)
        }
    }

    /**
     * Holds the shared serializer table that the Serializer object reads by element index.
     */
    companion object {
        /**
         * Slot order matches element indices, and a null slot means the serializer for that
         * element is named directly where it is used. The two enum serializers are built from each
         * enum's values() under the serial names given here. Descriptor takes the serializer of
         * its type argument, GefosStateProperties.
         */
        val childSerializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            null, null, null, null, null,
            null, null, null, null,
            ArrayListSerializer(OperationDetail.Serializer),
            null,
            createSimpleEnumSerializer(
                "de.talnolor.spf.service.UsageState",
                UsageState.values()
            ),
            createSimpleEnumSerializer(
                "de.talnolor.spf.service.UsageStateDetailed",
                UsageStateDetailed.values()
            ),
            Descriptor.Companion.serializer(GefosStateProperties.Serializer),
            ArrayListSerializer(UsagePriceInformation.Serializer)
        )

        /**
         * Returns the same nested Serializer object that the class annotation names.
         */
        fun serializer(): KSerializer<TaxiDynamicUsageDto> {
            return TaxiDynamicUsageDto.Serializer
        }
    }
}
