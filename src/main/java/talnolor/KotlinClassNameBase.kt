/*
 * Two singleton cases whose text is their simple class name, with a hash code derived from that
 * text.
 */
package talnolor

sealed class KotlinClassNameBase {
    object Primary : KotlinClassNameBase()
    object Secondary : KotlinClassNameBase()

    final override fun hashCode() = toString().hashCode()
    final override fun toString() = this::class.simpleName!!
}
