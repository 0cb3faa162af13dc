/*
 * A zero-argument function returning a fresh iterator over the stored array on each call, so the
 * same elements can be walked repeatedly.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ArrayIteratorProvider<T> : Lambda<Iterator<T>>, Function0<Iterator<T>> {

    private val elements: Array<out T>

    constructor(elements: Array<out T>) : super(0) {
        this.elements = elements
    }

    override fun invoke(): Iterator<T> {
        return elements.iterator()
    }
}
