// the generated-serializer helpers of kotlinx.serialization (descriptor, unknown field) are internal to that library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Style of a drawn line: its colors, z-index, line type and icons.
 */
@Serializable(with = StyledLine.StyledLineSerializer::class)
public data class StyledLine(
    /**
     * The color to draw the line in.
     */
    public val foregroundColor: ColorValue? = null,
    /**
     * The background color of the line.
     */
    public val backgroundColor: ColorValue? = null,
    /**
     * The color of the line's border.
     */
    public val borderColor: ColorValue? = null,
    /**
     * The z-index of the line.
     */
    public val zIndex: Int = 0,
    /**
     * The type of the line
     */
    public val lineType: LineStyle = LineStyle.SOLID,
    /**
     * The icon at the line's starting point
     */
    public val startIcon: Icon? = null,
    /**
     * The icon at the line's end point
     */
    public val endIcon: Icon? = null,
    /**
     * Whether a fallback to default styling is needed.
     */
    public val isFallbackNeeded: Boolean = false,
) {
    /** Whether the line takes its product's colours, under the name the line resources read it by. */
    public val useFallback: Boolean get() = isFallbackNeeded

    /**
     * Used by [StyledLineSerializer]: each bit of [seenFields] marks a decoded field,
     * fields whose bit is unset take their defaults.
     */
    public constructor(
        seenFields: Int,
        foregroundColor: ColorValue?,
        backgroundColor: ColorValue?,
        borderColor: ColorValue?,
        zIndex: Int,
        lineType: LineStyle?,
        startIcon: Icon?,
        endIcon: Icon?,
        isFallbackNeeded: Boolean,
    ) : this(
        if (seenFields and 1 == 0) null else foregroundColor,
        if (seenFields and 2 == 0) null else backgroundColor,
        if (seenFields and 4 == 0) null else borderColor,
        if (seenFields and 8 == 0) 0 else zIndex,
        if (seenFields and 16 == 0) LineStyle.SOLID else lineType!!,
        if (seenFields and 32 == 0) null else startIcon,
        if (seenFields and 64 == 0) null else endIcon,
        if (seenFields and 128 == 0) false else isFallbackNeeded,
    )

    /**
     * Holds serializers only for the elements read through an array lookup. Slots 3, 5, 6 and 7
     * are null because zIndex and the flag use primitive element calls and the icons use
     * Icon.serializer() directly.
     */
    public companion object {
        // The casts to KSerializer<Any?> let one array hold serializers of different types; every
        // read casts its result back to ColorValue? or LineStyle?.
        private val serializers: Array<KSerializer<Any?>?> = arrayOf(
            ColorValue.serializer() as KSerializer<Any?>,
            ColorValue.serializer() as KSerializer<Any?>,
            ColorValue.serializer() as KSerializer<Any?>,
            null,
            LineStyle.serializer() as KSerializer<Any?>,
            null,
            null,
            null,
        )


    }

    /**
     * Implements GeneratedSerializer, the interface the kotlinx.serialization plugin uses, so it
     * offers childSerializers and typeParametersSerializers beside descriptor, serialize and
     * deserialize.
     */
    public object StyledLineSerializer : GeneratedSerializer<StyledLine> {
        /**
         * Assigned in init; its element indices 0 to 7 follow the order of the addElement calls
         * there, and every method below addresses fields by them.
         */
        override val descriptor: SerialDescriptor

        /**
         * Order must match the descriptor indices 0 to 7; the colors and icons are wrapped by
         * .nullable so null is accepted, while zIndex, lineType and the flag are not.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Read from the companion, so the color and line type entries are the same serializers
            // that deserialize and serialize use.
            val serializers: Array<KSerializer<Any?>?> = serializers
            return arrayOf<KSerializer<*>>(
                (serializers.get(0) as KSerializer<Any>).nullable,
                (serializers.get(1) as KSerializer<Any>).nullable,
                (serializers.get(2) as KSerializer<Any>).nullable,
                Int.serializer(),
            serializers.get(4)!!,
                Icon.serializer().nullable,
                Icon.serializer().nullable,
                Boolean.serializer(),
            )
        }

        override fun deserialize(decoder: Decoder): StyledLine {
            val descriptor: SerialDescriptor = descriptor
            // All element reads go through this CompositeDecoder, which is closed with
            // endStructure once the last element is read.
            val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
            val serializers: Array<KSerializer<Any?>?> = serializers
            // These locals start at the primary constructor's defaults, but the secondary
            // constructor ignores them anyway for any field whose bit in i is unset.
            var foregroundColor: ColorValue? = null
            var backgroundColor: ColorValue? = null
            var borderColor: ColorValue? = null
            var zIndex = 0
            var lineType: LineStyle? = null
            var startIcon: Icon? = null
            var endIcon: Icon? = null
            var isFallbackNeeded = false
            // i gains 1 shl index for each decoded element, from 1 for foregroundColor up to 128
            // for isFallbackNeeded.
            var i = 0
                if (beginStructure.decodeSequentially()) {
                    // All fields come in declaration order and are read at once.
                    foregroundColor = beginStructure.decodeNullableSerializableElement(descriptor, 0, serializers[0]!!, null) as ColorValue?
                    backgroundColor = beginStructure.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!, null) as ColorValue?
                    borderColor = beginStructure.decodeNullableSerializableElement(descriptor, 2, serializers[2]!!, null) as ColorValue?
                    zIndex = beginStructure.decodeIntElement(descriptor, 3)
                    // Read through decodeSerializableElement rather than its nullable form, so a null
                    // lineType is not accepted from the input; the constructor still asserts non-null
                    // with !! when bit 16 is set.
                    lineType = beginStructure.decodeSerializableElement(descriptor, 4, serializers[4]!!, null) as LineStyle?
                    val iconSerializer = Icon.serializer()
                    // One Icon serializer serves both icon elements in this branch.
                    startIcon = beginStructure.decodeNullableSerializableElement(descriptor, 5, iconSerializer, null)
                    endIcon = beginStructure.decodeNullableSerializableElement(descriptor, 6, iconSerializer, null)
                    isFallbackNeeded = beginStructure.decodeBooleanElement(descriptor, 7)
                    // 255 is 2 to the 8th minus 1, with all eight bits set, so the constructor
                    // keeps every decoded value and applies no default.
                    i = 255
                } else {
                    var hasMore = true
                    while (hasMore) {
                        // The library returns CompositeDecoder.DECODE_DONE, which is -1, once no
                        // elements remain. Any other index outside 0 to 7, including UNKNOWN_NAME,
                        // falls to the else branch and throws UnknownFieldException.
                        val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
                        when (decodeElementIndex) {
                        -1 -> hasMore = false
                        0 -> {
                            // The value read so far is passed as previousValue. A key that appears
                            // twice sets the same bit again, and the later value replaces the
                            // earlier one.
                            foregroundColor = beginStructure.decodeNullableSerializableElement(descriptor, 0, serializers[0]!!, foregroundColor) as ColorValue?
                            i = i or 1
                        }
                        1 -> {
                            backgroundColor = beginStructure.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!, backgroundColor) as ColorValue?
                            i = i or 2
                        }
                        2 -> {
                            borderColor = beginStructure.decodeNullableSerializableElement(descriptor, 2, serializers[2]!!, borderColor) as ColorValue?
                            i = i or 4
                        }
                        3 -> {
                            // Primitive elements take no previous value, so a repeated z key
                            // simply overwrites zIndex.
                            zIndex = beginStructure.decodeIntElement(descriptor, 3)
                            i = i or 8
                        }
                        4 -> {
                            lineType = beginStructure.decodeSerializableElement(descriptor, 4, serializers[4]!!, lineType) as LineStyle?
                            i = i or 16
                        }
                        5 -> {
                            // Icon.serializer() is fetched per element here, whereas the
                            // sequential branch shares one instance; both read the same type.
                            startIcon = beginStructure.decodeNullableSerializableElement(descriptor, 5, Icon.serializer(), startIcon)
                            i = i or 32
                        }
                        6 -> {
                            endIcon = beginStructure.decodeNullableSerializableElement(descriptor, 6, Icon.serializer(), endIcon)
                            i = i or 64
                        }
                        7 -> {
                            isFallbackNeeded = beginStructure.decodeBooleanElement(descriptor, 7)
                            i = i or 128
                        }
                        else -> throw UnknownFieldException(decodeElementIndex)
                        }
                    }
                }
                // Called once after every element has been read and before the value is built.
                beginStructure.endStructure(descriptor)
                // Example: input with only "z" = 3 and "lsty" leaves i at 8 or 16 = 24. The
                // constructor keeps zIndex 3 and the decoded lineType, while the three colors and
                // both icons become null and the flag becomes false.
                return StyledLine(i, foregroundColor, backgroundColor, borderColor, zIndex, lineType, startIcon, endIcon, isFallbackNeeded
            )
        }

        /**
         * Each element is written only when shouldEncodeElementDefault returns true for its index
         * or when the value differs from the primary constructor's default. Under a format that
         * does not encode defaults, an all-default StyledLine() therefore writes an empty
         * structure.
         */
        override fun serialize(encoder: Encoder, value: StyledLine) {
            val descriptor: SerialDescriptor = descriptor
            val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
            // Computed once for index 0 before the serializers array is fetched; the other indices
            // query it inline, with the same effect.
            val x: Boolean = beginStructure.shouldEncodeElementDefault(descriptor, 0)
            val serializers: Array<KSerializer<Any?>?> = serializers
            if (x || value.foregroundColor != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 0, serializers[0]!!, value.foregroundColor)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.backgroundColor != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 1, serializers[1]!!, value.backgroundColor)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.borderColor != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 2, serializers[2]!!, value.borderColor)
            }
            // 0 is the default, so a line at z-index 0 is omitted unless defaults are encoded; a
            // reader then restores 0 because bit 8 is unset.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.zIndex != 0) {
                beginStructure.encodeIntElement(descriptor, 3, value.zIndex)
            }
            // Likewise, LineStyle.SOLID is omitted and comes back as SOLID when bit 16 is unset.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.lineType != LineStyle.SOLID) {
                beginStructure.encodeSerializableElement(descriptor, 4, serializers[4]!!, value.lineType)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.startIcon != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 5, Icon.serializer(), value.startIcon)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.endIcon != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 6, Icon.serializer(), value.endIcon)
            }
            // The flag is written only when true, since false is its default and reappears for an
            // unset bit 128.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || value.isFallbackNeeded) {
                beginStructure.encodeBooleanElement(descriptor, 7, value.isFallbackNeeded)
            }
            // Closes the structure opened above and must follow the write for index 7.
            beginStructure.endStructure(descriptor)
        }

        /**
         * StyledLine has no type parameters, so there are no parameter serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        init {
            // The element count 8 must equal the number of addElement calls and the length of the
            // arrays indexed 0 to 7 in this file.
            descriptor = PluginGeneratedSerialDescriptor("de.talnolor.model.StyledLine", StyledLineSerializer, 8).apply {
                // The second argument marks each element optional, so decoding succeeds when any
                // key is missing. The short names are the keys formats use instead of property
                // names, from fg for foregroundColor through fbck for isFallbackNeeded.
                addElement("fg", true)
                addElement("bg", true)
                addElement("brd", true)
                addElement("z", true)
                addElement("lsty", true)
                addElement("sico", true)
                addElement("eico", true)
                addElement("fbck", true)
            }
        }
    }
}
