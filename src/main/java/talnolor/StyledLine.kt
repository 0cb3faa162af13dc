package talnolor

/**
 * Style of a drawn line: its colors, z-index, line type and icons.
 */
@g8b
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
    /**
     * Used by [StyledLineSerializer]: each bit of [seenFields] marks a decoded field,
     * fields whose bit is unset take their defaults.
     */
    @zo2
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
     * The companion holds one slot per field, in declaration order; a null slot means that field
     * is read and written through a fixed serializer chosen directly in the serializer object.
     */
    public companion object {
        // Index 4 wraps the enum values of LineStyle under the serial name given here, so renaming
        // a LineStyle constant changes what is read and written for that field.
        private val serializers: Array<ey6<*>?> = arrayOf(
            ColorValue.serializer(),
            ColorValue.serializer(),
            ColorValue.serializer(),
            null,
            mf3.b("de.talnolor.model.LineStyle", LineStyle.values()),
            null,
            null,
            null,
        )

        public fun serializer(): ey6<StyledLine> {
            return StyledLineSerializer
        }

    }

    /**
     * Reads and writes StyledLine using the short keys registered in init; every key is optional,
     * so an empty object decodes to all defaults.
     */
    @zo2
    public object StyledLineSerializer : za4<StyledLine> {
        override val descriptor: vr9

        /**
         * Order must match the descriptor indices 0 to 7; the colors and icons are wrapped by
         * tb0.c so null is accepted, while zIndex, lineType and the flag are not.
         */
        override fun childSerializers(): Array<ey6<*>> {
            val serializers: Array<ey6<*>?> = serializers
            return arrayOf<ey6<*>>(
                tb0.c(serializers.get(0)),
                tb0.c(serializers.get(1)),
                tb0.c(serializers.get(2)),
                xo6.a,
            serializers.get(4)!!,
                tb0.c(Icon.IconSerializer),
                tb0.c(Icon.IconSerializer),
                q70.a_3,
            )
        }

        override fun deserialize(decoder: ch2): StyledLine {
            val descriptor: vr9 = descriptor
            val beginStructure: h71 = decoder.b(descriptor)
            val serializers: Array<ey6<*>?> = serializers
            var foregroundColor: ColorValue? = null
            var backgroundColor: ColorValue? = null
            var borderColor: ColorValue? = null
            var zIndex = 0
            var lineType: LineStyle? = null
            var startIcon: Icon? = null
            var endIcon: Icon? = null
            var isFallbackNeeded = false
            var i = 0
                // This branch is taken when the format promises every field in order, so all eight
                // are read without looking up indices and every bit is set.
                if (beginStructure.V()) {
                    // All fields come in declaration order and are read at once.
                    foregroundColor = beginStructure.X(descriptor, 0, serializers[0], null) as ColorValue?
                    backgroundColor = beginStructure.X(descriptor, 1, serializers[1], null) as ColorValue?
                    borderColor = beginStructure.X(descriptor, 2, serializers[2], null) as ColorValue?
                    zIndex = beginStructure.k0(descriptor, 3)
                    // Read through e0 rather than X, so a null lineType is not accepted from the
                    // input; the constructor still asserts non-null with !! when bit 16 is set.
                    lineType = beginStructure.e0(descriptor, 4, serializers[4], null) as LineStyle?
                    val iconSerializer = Icon.IconSerializer
                    startIcon = beginStructure.X(descriptor, 5, iconSerializer, null)
                    endIcon = beginStructure.X(descriptor, 6, iconSerializer, null)
                    isFallbackNeeded = beginStructure.g(descriptor, 7)
                    // 255 sets all eight field bits, as if each field had been seen.
                    i = 255
                } else {
                    var hasMore = true
                    while (hasMore) {
                        // Returns the index of the next field present in the input, or -1 once the
                        // structure is exhausted; fields may come in any order or not at all.
                        val decodeElementIndex: Int = beginStructure.r(descriptor)
                        when (decodeElementIndex) {
                        -1 -> hasMore = false
                        0 -> {
                            // The previous value is passed in so a repeated key can be merged with
                            // or replace what was read before.
                            foregroundColor = beginStructure.X(descriptor, 0, serializers[0], foregroundColor) as ColorValue?
                            i = i or 1
                        }
                        1 -> {
                            backgroundColor = beginStructure.X(descriptor, 1, serializers[1], backgroundColor) as ColorValue?
                            i = i or 2
                        }
                        2 -> {
                            borderColor = beginStructure.X(descriptor, 2, serializers[2], borderColor) as ColorValue?
                            i = i or 4
                        }
                        3 -> {
                            zIndex = beginStructure.k0(descriptor, 3)
                            i = i or 8
                        }
                        4 -> {
                            lineType = beginStructure.e0(descriptor, 4, serializers[4], lineType) as LineStyle?
                            i = i or 16
                        }
                        5 -> {
                            startIcon = beginStructure.X(descriptor, 5, Icon.IconSerializer, startIcon)
                            i = i or 32
                        }
                        6 -> {
                            endIcon = beginStructure.X(descriptor, 6, Icon.IconSerializer, endIcon)
                            i = i or 64
                        }
                        7 -> {
                            isFallbackNeeded = beginStructure.g(descriptor, 7)
                            i = i or 128
                        }
                        else -> throw x5d(decodeElementIndex)
                        }
                    }
                }
                // Ends the structure before building the object, so the decoder can check for
                // trailing content.
                beginStructure.c(descriptor)
                // The bit mask decides which arguments are used; a field absent from the input
                // falls back to its declared default, not to the local initial value.
                return StyledLine(i, foregroundColor, backgroundColor, borderColor, zIndex, lineType, startIcon, endIcon, isFallbackNeeded
            )
        }

        /**
         * A field is written only when it differs from its default or the format asks for defaults
         * to be encoded, which keeps output short; StyledLine() encodes as an empty object.
         */
        override fun serialize(encoder: fb3, value: StyledLine) {
            val descriptor: vr9 = descriptor
            val beginStructure: i71 = encoder.b(descriptor)
            val x: Boolean = beginStructure.x(descriptor, 0)
            val serializers: Array<ey6<*>?> = serializers
            if (x || value.foregroundColor != null) {
                beginStructure.p(descriptor, 0, serializers[0], value.foregroundColor)
            }
            if (beginStructure.x(descriptor, 1) || value.backgroundColor != null) {
                beginStructure.p(descriptor, 1, serializers[1], value.backgroundColor)
            }
            if (beginStructure.x(descriptor, 2) || value.borderColor != null) {
                beginStructure.p(descriptor, 2, serializers[2], value.borderColor)
            }
            if (beginStructure.x(descriptor, 3) || value.zIndex != 0) {
                beginStructure.H(3, value.zIndex, descriptor)
            }
            // Written through y, the non-null path, matching the non-null lineType declared in the
            // class.
            if (beginStructure.x(descriptor, 4) || value.lineType != LineStyle.SOLID) {
                beginStructure.y(descriptor, 4, serializers[4], value.lineType)
            }
            if (beginStructure.x(descriptor, 5) || value.startIcon != null) {
                beginStructure.p(descriptor, 5, Icon.IconSerializer, value.startIcon)
            }
            if (beginStructure.x(descriptor, 6) || value.endIcon != null) {
                beginStructure.p(descriptor, 6, Icon.IconSerializer, value.endIcon)
            }
            if (beginStructure.x(descriptor, 7) || value.isFallbackNeeded) {
                beginStructure.e(descriptor, 7, value.isFallbackNeeded)
            }
            beginStructure.c(descriptor)
        }

        override fun typeParametersSerializers(): Array<ey6<*>> {
            return q6d.b
        }

        init {
            // Eight elements, each registered as optional; the serial name and the keys are the
            // wire contract and must stay in the same index order as the fields.
            descriptor = vr9("de.talnolor.model.StyledLine", StyledLineSerializer, 8).apply {
                k("fg", true)
                k("bg", true)
                k("brd", true)
                k("z", true)
                k("lsty", true)
                k("sico", true)
                k("eico", true)
                k("fbck", true)
            }
        }
    }
}
