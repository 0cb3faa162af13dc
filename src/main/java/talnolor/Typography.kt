/*
 * Immutable set of fifteen text styles, each defaulting to the matching TypeScaleDefaults entry
 * and compared by value. hashCode folds the same fields that equals compares, so the two stay
 * consistent as far as each style's own equals and hashCode do. toString lists every field by
 * name.
 */
package talnolor

class Typography(
    val displayLarge: DefaultValues2 = TypeScaleDefaults.displayLarge,
    val displayMedium: DefaultValues2 = TypeScaleDefaults.displayMedium,
    val displaySmall: DefaultValues2 = TypeScaleDefaults.displaySmall,
    val headlineLarge: DefaultValues2 = TypeScaleDefaults.headlineLarge,
    val headlineMedium: DefaultValues2 = TypeScaleDefaults.headlineMedium,
    val headlineSmall: DefaultValues2 = TypeScaleDefaults.headlineSmall,
    val titleLarge: DefaultValues2 = TypeScaleDefaults.titleLarge,
    val titleMedium: DefaultValues2 = TypeScaleDefaults.titleMedium,
    val titleSmall: DefaultValues2 = TypeScaleDefaults.titleSmall,
    val bodyLarge: DefaultValues2 = TypeScaleDefaults.bodyLarge,
    val bodyMedium: DefaultValues2 = TypeScaleDefaults.bodyMedium,
    val bodySmall: DefaultValues2 = TypeScaleDefaults.bodySmall,
    val labelLarge: DefaultValues2 = TypeScaleDefaults.labelLarge,
    val labelMedium: DefaultValues2 = TypeScaleDefaults.labelMedium,
    val labelSmall: DefaultValues2 = TypeScaleDefaults.labelSmall,
) {
    /**
     * Returns false at the first field that differs, checking in declaration order. A reference
     * match short-circuits to true, and anything that is not a Typography, including null, gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) return false
        if (displayLarge != other.displayLarge) return false
        if (displayMedium != other.displayMedium) return false
        if (displaySmall != other.displaySmall) return false
        if (headlineLarge != other.headlineLarge) return false
        if (headlineMedium != other.headlineMedium) return false
        if (headlineSmall != other.headlineSmall) return false
        if (titleLarge != other.titleLarge) return false
        if (titleMedium != other.titleMedium) return false
        if (titleSmall != other.titleSmall) return false
        if (bodyLarge != other.bodyLarge) return false
        if (bodyMedium != other.bodyMedium) return false
        if (bodySmall != other.bodySmall) return false
        if (labelLarge != other.labelLarge) return false
        if (labelMedium != other.labelMedium) return false
        if (labelSmall != other.labelSmall) return false
        return true
    }

    /**
     * Folds the field hashes in declaration order as result = 31 * result + next, letting Int
     * overflow wrap around. For example, field hashes 1 and then 2 give 31 * 1 + 2 = 33 after the
     * second step, and swapping two fields usually changes the result.
     */
    override fun hashCode(): Int {
        var result = displayLarge.hashCode()
        result = 31 * result + displayMedium.hashCode()
        result = 31 * result + displaySmall.hashCode()
        result = 31 * result + headlineLarge.hashCode()
        result = 31 * result + headlineMedium.hashCode()
        result = 31 * result + headlineSmall.hashCode()
        result = 31 * result + titleLarge.hashCode()
        result = 31 * result + titleMedium.hashCode()
        result = 31 * result + titleSmall.hashCode()
        result = 31 * result + bodyLarge.hashCode()
        result = 31 * result + bodyMedium.hashCode()
        result = 31 * result + bodySmall.hashCode()
        result = 31 * result + labelLarge.hashCode()
        result = 31 * result + labelMedium.hashCode()
        result = 31 * result + labelSmall.hashCode()
        return result
    }

    /**
     * Builds the text by plain concatenation, so each style appears through its own toString.
     */
    override fun toString(): String {
        return "Typography(displayLarge=" + displayLarge + ", displayMedium=" + displayMedium +
            ",displaySmall=" + displaySmall + ", headlineLarge=" + headlineLarge +
            ", headlineMedium=" + headlineMedium + ", headlineSmall=" + headlineSmall +
            ", titleLarge=" + titleLarge + ", titleMedium=" + titleMedium +
            ", titleSmall=" + titleSmall + ", bodyLarge=" + bodyLarge + ", bodyMedium=" + bodyMedium +
            ", bodySmall=" + bodySmall + ", labelLarge=" + labelLarge + ", labelMedium=" + labelMedium +
            ", labelSmall=" + labelSmall + ")"
    }
}
