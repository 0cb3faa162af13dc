/*
 * Pairs a default and an error color set as a value type whose equality, hashing and text form all
 * use exactly those two sets.
 */
package talnolor

/**
 * Both sets default to ColorValues.Unspecified in all four slots.
 */
class ContextualColors(val defaultColors: ContextualColorSet = ContextualColorSet(ColorValues.Unspecified, ColorValues.Unspecified, ColorValues.Unspecified, ColorValues.Unspecified), val errorColors: ErrorColorSet = ErrorColorSet(ColorValues.Unspecified, ColorValues.Unspecified, ColorValues.Unspecified, ColorValues.Unspecified)) {
    override fun equals(other: Any?): Boolean {
        // Identity short-circuits; otherwise both sets must be equal.
        return if (this === other) { true } else if (other !is ContextualColors) { false } else if (this.defaultColors != other.defaultColors) { false } else if (this.errorColors != other.errorColors) { false } else true
    }

    override fun hashCode(): Int {
        // Computes 31 * defaultColors hash + errorColors hash, built from the same two fields that
        // equals checks.
        return 31 * this.defaultColors.hashCode() + this.errorColors.hashCode()
    }

    override fun toString(): String {
        return "DesignSystemContextualColorsForm(default=${this.defaultColors}, error=${this.errorColors})"
    }
}
