/*
 * Gives set subclasses of j0 value equality with any Set of the same size that contains all the
 * other's elements. The hash is the sum of the element hashes.
 */
package talnolor

abstract class SetEqualityBase<E> : j0<E>(), Set<E> {

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return other is Set<*> && size == other.size && (this as Set<*>).containsAll(other)
    }

    final override fun hashCode(): Int = sumOf { it.hashCode() }

}
