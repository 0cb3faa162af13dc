/*
 * List base whose size always comes from count(); subclasses implement removeAt and count.
 */
package talnolor

import java.util.AbstractList

abstract class RemovableList<E> : AbstractList<E>() {

    abstract override fun removeAt(index: Int) : E

    abstract fun count(): Int

    final override val size: Int get() = count()
}
