/*
 * Models a color as either a fixed packed Long or a function that resolves it from the current
 * ComponentColors; both variants also serve as a DurationSource whose getDuration returns that
 * same Long.
 */
package talnolor

sealed class ColorSource {
    class Hardcoded(val value: Long) : ColorSource(), DurationSource {
        override fun getDuration(designSystemColors: ComponentColors): Long {
            return value
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Hardcoded) return false
            // Equality is decided by ColorValues.areEqual on the two packed values, while hashCode
            // below hashes the raw Long.
            if (ColorValues.areEqual(value, other.value)) return true
            return false
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "Hardcoded(value=" + ColorValues.asText(value) + ")"
        }
    }

    /**
     * As a data class, equality and hashing go through the resolve function object itself.
     */
    data class GlobalVariable(val resolve: (ComponentColors) -> ColorValues) : ColorSource(), DurationSource {
        override fun getDuration(designSystemColors: ComponentColors): Long {
            return resolve(designSystemColors).value
        }
    }
}
