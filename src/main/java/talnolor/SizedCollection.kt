/*
 * Collection base whose size is recomputed by computeSize on every read.
 */
package talnolor

abstract class SizedCollection<E> : java.util.AbstractCollection<E>() {

    abstract fun computeSize(): Int

    final override val size: Int
        get() = computeSize()
}
