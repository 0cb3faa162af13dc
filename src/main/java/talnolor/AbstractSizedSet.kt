/*
 * Backs the set's size property with computeSize, which runs again on every read.
 */
package talnolor

import java.util.AbstractSet

abstract class AbstractSizedSet<E>: AbstractSet<E>() {
    final override val size: Int
        get() = this.computeSize()

    abstract fun computeSize(): Int
}
