/*
 * Holds one neutral colour set: background, default and muted content, and border, each a packed
 * Long colour, plus a variant. equals, hashCode and toString are written out so that colours
 * compare through ColorUtils.colorEquals and print through ColorUtils.colorToString rather than as
 * raw Longs.
 */
package talnolor

class DesignSystemContextualColorsNeutral(
    @JvmField val background: Long,
    @JvmField val contentDefault: Long,
    @JvmField val contentMuted: Long,
    @JvmField val border: Long,
    @JvmField val variant: ContextualNeutralColors,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DesignSystemContextualColorsNeutral) {
            return false
        }
        // Colours are compared in field order and the first mismatch returns false; the variant is
        // compared last with its own equals.
        if (!ColorUtils.colorEquals(background, other.background)) {
            return false
        }
        if (!ColorUtils.colorEquals(contentDefault, other.contentDefault)) {
            return false
        }
        if (!ColorUtils.colorEquals(contentMuted, other.contentMuted)) {
            return false
        }
        if (!ColorUtils.colorEquals(border, other.border)) {
            return false
        }
        if (variant != other.variant) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each hashCombine call folds the next colour into the running value with factor 31,
        // starting from background's hash times 31; the variant's hash is then added to the
        // result.
        val result = ColorMath.hashCombine(
            ColorMath.hashCombine(
                ColorMath.hashCombine(background.hashCode() * 31, 31, contentDefault),
                31,
                contentMuted
            ),
            31,
            border
        )
        return variant.hashCode() + result
    }

    override fun toString(): String {
        val backgroundText = ColorUtils.colorToString(background)
        val contentDefaultText = ColorUtils.colorToString(contentDefault)
        val contentMutedText = ColorUtils.colorToString(contentMuted)
        val borderText = ColorUtils.colorToString(border)
        // The output reads DesignSystemContextualColorsNeutral(background=…, contentDefault=…,
        // contentMuted=…, border=…, variant=…) and is built in two steps through helper builders.
        val builder = StringBuilderFactory2.builderOf(
            "DesignSystemContextualColorsNeutral(background=", backgroundText, ", contentDefault=", contentDefaultText,
            ", contentMuted="
        )
        StringFormatter.appendAll(builder, contentMutedText, ", border=", borderText, ", variant=")
        return builder.append(variant).append(")").toString()
    }
}
