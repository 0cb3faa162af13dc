/*
 * Reflection wildcard type built from at most one upper bound and at most one lower bound;
 * UNBOUNDED has neither.
 */
package talnolor

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * Implements [WildcardType] from an optional
 * upper bound and an optional lower bound.
 */
class WildcardTypeImpl(val upperBound: Type?, val lowerBound: Type?) : WildcardType,
    Type {
    companion object {
        val UNBOUNDED = WildcardTypeImpl(null, null)
    }

    override operator fun equals(other: Any?): Boolean {
        if (other is WildcardType) {
            val type = other
            // Compares against any WildcardType by its bound arrays, so an instance can equal
            // another implementation's wildcard; hashCode mixes the same arrays to stay consistent
            // with this.
            return (upperBounds.contentEquals(type.getUpperBounds())) && lowerBounds.contentEquals(type.getLowerBounds())
        }
        return false
    }

    override fun getLowerBounds(): Array<Type> {
        val lower: Type? = lowerBound
        return if (lower == null) arrayOf<Type>() else arrayOf<Type>(lower)
    }

    override fun getTypeName(): String {
        var s: String
        val lower = lowerBound
        if (lower != null) {
            s = "? super " + TypeFormatter.format(lower)
        } else {
            val upper = upperBound
            // The lower bound takes precedence, so with both bounds set the name is ? super X, and
            // an Object upper bound prints as a bare ?.
            s = if (upper == null || upper == Any::class.java) {
                "?"
            } else {
                "? extends " + TypeFormatter.format(upper)
            }
        }
        return s
    }

    override fun getUpperBounds(): Array<Type> {
        // Always exactly one element, which is Object when no upper bound was given.
        return arrayOf<Type>(upperBound ?: Any::class.java)
    }

    override fun hashCode(): Int {
        return (upperBounds.contentHashCode()) xor (lowerBounds.contentHashCode())
    }

    override fun toString(): String {
        return typeName
    }
}
