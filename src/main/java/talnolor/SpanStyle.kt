/*
 * Describes how a run of text is styled. The color or brush is held as a ColorOrBrush, and most
 * other settings are nullable objects or packed Long values. The two secondary constructors take a
 * packed Long color and convert it; the first supplies defaults and leaves platformStyle and
 * drawStyle null. Equality is split into two field groups that together cover all sixteen fields.
 * merge delegates to SpanStyleUtils.copy, and hashCode and toString read packed values through
 * helper utilities.
 */
package talnolor

/**
 * The primary constructor takes the color already resolved into a ColorOrBrush; fontSize,
 * letterSpacing and background are packed Long values.
 */
class SpanStyle(val colorOrBrush: ColorOrBrush, val fontSize: Long, val fontWeight: FontStyle?, val fontStyle: FontStyleBits?, val fontSynthesis: FontSynthesis?, val fontFamily: FontFamily?, val fontFeatureSettings: String?, val letterSpacing: Long, val baselineShift: BaselineShift?, val textGeometricTransform: TextGeometricTransform?, val localeList: LocaleHolder?, val background: Long, val textDecoration: TextDecoration?, val shadow: Shadow?, val platformStyle: SpanStyle2?, val drawStyle: DrawStyle?) {
    /**
     * Every argument has a default, and platformStyle and drawStyle are always passed as null, so
     * styles built here never carry either.
     */
    constructor(
        color: Long = ColorValues.Unspecified,
        fontSize: Long = TextUnitUtils.Unspecified,
        fontWeight: FontStyle? = null,
        fontStyle: FontStyleBits? = null,
        fontSynthesis: FontSynthesis? = null,
        fontFamily: FontFamily? = null,
        fontFeatureSettings: String? = null,
        letterSpacing: Long = TextUnitUtils.Unspecified,
        baselineShift: BaselineShift? = null,
        textGeometricTransform: TextGeometricTransform? = null,
        localeList: LocaleHolder? = null,
        background: Long = ColorValues.Unspecified,
        textDecoration: TextDecoration? = null,
        shadow: Shadow? = null,
    ) : this(
        color,
        fontSize,
        fontWeight,
        fontStyle,
        fontSynthesis,
        fontFamily,
        fontFeatureSettings,
        letterSpacing,
        baselineShift,
        textGeometricTransform,
        localeList,
        background,
        textDecoration,
        shadow,
        null,
        null,
    )

    /**
     * Chains to the primary constructor; only the color argument is transformed, and the other
     * fifteen pass through unchanged.
     */
    constructor(
        color: Long,
        fontSize: Long,
        fontWeight: FontStyle?,
        fontStyle: FontStyleBits?,
        fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleHolder?,
        background: Long,
        textDecoration: TextDecoration?,
        shadow: Shadow?,
        platformStyle: SpanStyle2?,
        drawStyle: DrawStyle?,
    ) : this(
        // 16L marks an unspecified color
        if (color != 16L) {
            SolidColor(color)
        } else {
            ColorOrBrush.Unspecified
        },
        fontSize,
        fontWeight,
        fontStyle,
        fontSynthesis,
        fontFamily,
        fontFeatureSettings,
        letterSpacing,
        baselineShift,
        textGeometricTransform,
        localeList,
        background,
        textDecoration,
        shadow,
        platformStyle,
        drawStyle,
    )

    /**
     * Compares the twelve fields outside the render group. The packed fontSize, letterSpacing and
     * background use TextUnitUtils.areEqual and ColorValues.areEqual instead of ==, and identical
     * instances return true at once.
     */
    fun hasSameFields(other: SpanStyle): Boolean {
        if (this === other) return true
        return TextUnitUtils.areEqual(this.fontSize, other.fontSize) && this.fontWeight == other.fontWeight && this.fontStyle == other.fontStyle && this.fontSynthesis == other.fontSynthesis && this.fontFamily == other.fontFamily && this.fontFeatureSettings == other.fontFeatureSettings && TextUnitUtils.areEqual(this.letterSpacing, other.letterSpacing) && this.baselineShift == other.baselineShift && this.textGeometricTransform == other.textGeometricTransform && this.localeList == other.localeList && ColorValues.areEqual(this.background, other.background) && this.platformStyle == other.platformStyle
    }

    /**
     * Checks the four fields that hasSameFields leaves out: colorOrBrush, textDecoration, shadow
     * and drawStyle.
     */
    fun hasSameRenderFields(other: SpanStyle): Boolean {
        return this.colorOrBrush == other.colorOrBrush && this.textDecoration == other.textDecoration && this.shadow == other.shadow && this.drawStyle == other.drawStyle
    }

    /**
     * A null other returns this same instance. Otherwise every field of other is handed to
     * SpanStyleUtils.copy together with this, which builds the result; colorOrBrush is split into
     * color, brush and alpha for that call.
     */
    fun merge(other: SpanStyle?): SpanStyle {
        if (other == null) return this
        return SpanStyleUtils.copy(this, other.colorOrBrush.color, other.colorOrBrush.brush, other.colorOrBrush.alpha, other.fontSize, other.fontWeight, other.fontStyle, other.fontSynthesis, other.fontFamily, other.fontFeatureSettings, other.letterSpacing, other.baselineShift, other.textGeometricTransform, other.localeList, other.background, other.textDecoration, other.shadow, other.platformStyle, other.drawStyle)
    }

    override fun equals(other: Any?): Boolean {
        // Requires both field groups to match, so two styles differing only in shadow or
        // decoration are unequal.
        return if (this === other) { true } else if (other !is SpanStyle) { false } else hasSameFields(other) && hasSameRenderFields(other)
    }

    /**
     * Adds each field's contribution to a running total and multiplies by 31, in declaration
     * order. colorOrBrush contributes its color, brush and alpha separately. Some nullable fields
     * contribute an inner member (b, a or locales) instead of their own hash, and null adds 0.
     */
    override fun hashCode(): Int {
        var result = colorOrBrush.color.hashCode() * 31
        result = (result + (colorOrBrush.brush?.hashCode() ?: 0)) * 31
        result = (colorOrBrush.alpha.hashCode() + result) * 31
        // Packed Long fields are folded in by hashUnboxInline, which takes the running result and
        // 31.
        result = hashUnboxInline(result, 31, fontSize)
        result = (result + (fontWeight?.b ?: 0)) * 31
        result = (result + (fontStyle?.a?.hashCode() ?: 0)) * 31
        result = (result + (fontSynthesis?.a?.hashCode() ?: 0)) * 31
        result = (result + (fontFamily?.hashCode() ?: 0)) * 31
        result = hashUnboxInline((result + (fontFeatureSettings?.hashCode() ?: 0)) * 31, 31, letterSpacing)
        result = (result + (baselineShift?.a?.hashCode() ?: 0)) * 31
        result = (result + (textGeometricTransform?.hashCode() ?: 0)) * 31
        result = hashUnboxInline((result + (localeList?.locales?.hashCode() ?: 0)) * 31, 31, background)
        result = (result + (textDecoration?.a ?: 0)) * 31
        result = (result + (shadow?.hashCode() ?: 0)) * 31
        result = (result + (platformStyle?.hashCode() ?: 0)) * 31
        // drawStyle is added last, without a following multiply.
        return result + (drawStyle?.hashCode() ?: 0)
    }

    /**
     * Packed colors and text units are printed through the describe helpers rather than as raw
     * Long numbers.
     */
    override fun toString(): String {
        return "SpanStyle(color=${ColorValues.describe(this.colorOrBrush.color)}, brush=${this.colorOrBrush.brush}, alpha=${this.colorOrBrush.alpha}, fontSize=${TextUnitUtils.describe(this.fontSize)}, fontWeight=${this.fontWeight}, fontStyle=${this.fontStyle}, fontSynthesis=${this.fontSynthesis}, fontFamily=${this.fontFamily}, fontFeatureSettings=${this.fontFeatureSettings}, letterSpacing=${TextUnitUtils.describe(this.letterSpacing)}, baselineShift=${this.baselineShift}, textGeometricTransform=${this.textGeometricTransform}, localeList=${this.localeList}, background=${ColorValues.describe(this.background)}, textDecoration=${this.textDecoration}, shadow=${this.shadow}, platformStyle=${this.platformStyle}, drawStyle=${this.drawStyle})"
    }
}
