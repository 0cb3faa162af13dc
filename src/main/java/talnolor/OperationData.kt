// the generated-serializer helpers of kotlinx.serialization (descriptor, unknown field) are internal to that library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * All four properties default to null, and serialization goes through the Serializer below, which
 * leaves out null fields unless the format asks for defaults.
 */
@Serializable(with = OperationData.Serializer::class)
data class OperationData(
    val serviceArea: DynamicContentQueryDisplay? = null,
    val dialogHint: String? = null,
    val positiveButtonDialogHint: String? = null,
    val negativeButtonDialogHint: String? = null
) {
    /**
     * Used by the deserializer; properties whose bit is not set in [seen] keep their defaults.
     */
    constructor(
        seen: Int,
        serviceArea: DynamicContentQueryDisplay?,
        dialogHint: String?,
        positiveButtonDialogHint: String?,
        negativeButtonDialogHint: String?
    ) : this(
        if ((seen and 1) == 0) null else serviceArea,
        if ((seen and 2) == 0) null else dialogHint,
        if ((seen and 4) == 0) null else positiveButtonDialogHint,
        if ((seen and 8) == 0) null else negativeButtonDialogHint
    )


    /**
     * Reads and writes OperationData as a structure of four elements, indexed 0 to 3 in
     * declaration order. The descriptor, childSerializers, deserialize and serialize must all use
     * the same index for each property.
     */
    object Serializer : GeneratedSerializer<OperationData> {
        // Built once in init and read by both deserialize and serialize.
        override val descriptor: SerialDescriptor

        init {
            // The element count 4 must match the four addElement calls below.
            val result = PluginGeneratedSerialDescriptor(
                "de.talnolor.spf.service.OperationData",
                this,
                4,
            )
            // Every element is optional, so a key missing from the input is not an error and that
            // property stays null.
            result.addElement("serviceArea", isOptional = true)
            result.addElement("dialogHint", isOptional = true)
            result.addElement("positiveButtonDialogHint", isOptional = true)
            result.addElement("negativeButtonDialogHint", isOptional = true)
            descriptor = result
        }

        // Returns an empty array because OperationData has no type parameters.
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        // Element serializers in index order: element 0 nests DynamicContentQueryDisplay, and
        // elements 1 to 3 are nullable strings.
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            DynamicContentQueryDisplay.serializer().nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )

        override fun deserialize(decoder: Decoder): OperationData {
            val descriptor = descriptor
            // Every beginStructure must be paired with the endStructure call after all elements
            // are read, on both decoding paths.
            val decoder_ = decoder.beginStructure(descriptor)
            // Bit i is set once element i has been read. For example, input holding only
            // dialogHint and negativeButtonDialogHint gives 2 or 8 = 10.
            var mask_0 = 0
            var serviceArea: DynamicContentQueryDisplay? = null
            var dialogHint: String? = null
            var positiveHint: String? = null
            var negativeHint: String? = null
            // Formats that supply all elements in order take this path, which reads indices 0 to 3
            // directly and ends with mask 15.
            if (decoder_.decodeSequentially()) {
                serviceArea = decoder_.decodeNullableSerializableElement(
                    descriptor, 0, DynamicContentQueryDisplay.serializer(), serviceArea
                )
                mask_0 = mask_0 or 1
                dialogHint = decoder_.decodeNullableSerializableElement(descriptor, 1, StringSerializer, dialogHint)
                mask_0 = mask_0 or 2
                positiveHint = decoder_.decodeNullableSerializableElement(descriptor, 2, StringSerializer, positiveHint)
                mask_0 = mask_0 or 4
                negativeHint = decoder_.decodeNullableSerializableElement(descriptor, 3, StringSerializer, negativeHint)
                mask_0 = mask_0 or 8
            }
            else {
                var decoding = true
                // Otherwise indices may arrive in any order until -1 ends the loop. A repeated key
                // is decoded again with the earlier value passed in, and any index outside 0 to 3
                // throws UnknownFieldException.
                while (decoding) {
                    val index = decoder_.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> decoding = false
                        0 -> {
                            serviceArea = decoder_.decodeNullableSerializableElement(
                                descriptor, 0, DynamicContentQueryDisplay.serializer(), serviceArea
                            )
                            mask_0 = mask_0 or 1
                        }
                        1 -> {
                            dialogHint = decoder_.decodeNullableSerializableElement(descriptor, 1, StringSerializer, dialogHint)
                            mask_0 = mask_0 or 2
                        }
                        2 -> {
                            positiveHint = decoder_.decodeNullableSerializableElement(descriptor, 2, StringSerializer, positiveHint)
                            mask_0 = mask_0 or 4
                        }
                        3 -> {
                            negativeHint = decoder_.decodeNullableSerializableElement(descriptor, 3, StringSerializer, negativeHint)
                            mask_0 = mask_0 or 8
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Reached by both decoding paths before the object is built.
            decoder_.endStructure(descriptor)
            // The mask constructor keeps a value only when its bit is set. Every unread local is
            // already null, so the result matches what was read.
            return OperationData(mask_0, serviceArea, dialogHint, positiveHint, negativeHint)
        }

        override fun serialize(encoder: Encoder, value: OperationData) {
            val descriptor = descriptor
            val encoder_ = encoder.beginStructure(descriptor)
            // An element is written when it is non-null, or when the encoder asks for defaults
            // too. A null field is otherwise left out, and decoding restores it as null because
            // every default is null.
            if (encoder_.shouldEncodeElementDefault(descriptor, 0) || value.serviceArea != null) {
                encoder_.encodeNullableSerializableElement(
                    descriptor,
                    0,
                    DynamicContentQueryDisplay.serializer(),
                    value.serviceArea
                )
            }
            if (encoder_.shouldEncodeElementDefault(descriptor, 1) || value.dialogHint != null) {
                encoder_.encodeNullableSerializableElement(
                    descriptor,
                    1,
                    StringSerializer,
                    value.dialogHint
                )
            }
            if (encoder_.shouldEncodeElementDefault(descriptor, 2) || value.positiveButtonDialogHint != null) {
                encoder_.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    StringSerializer,
                    value.positiveButtonDialogHint
                )
            }
            if (encoder_.shouldEncodeElementDefault(descriptor, 3) || value.negativeButtonDialogHint != null) {
                encoder_.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    StringSerializer,
                    value.negativeButtonDialogHint
                )
            }
            // Pairs with the beginStructure call above.
            encoder_.endStructure(descriptor)
        }
    }
}
