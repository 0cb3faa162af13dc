/*
 * Function returning the iterator of a given IterableSource; every caller shares the single
 * INSTANCE of arity 1.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class IteratorMapper(arity: Int) : Lambda<Iterator<*>>(arity), Function1<IterableSource, Iterator<*>> {
    override fun invoke(it: IterableSource): Iterator<*> {
        return it.iterator()
    }

    companion object {
        @JvmField
        val INSTANCE: IteratorMapper = IteratorMapper(1)
    }
}
