/*
 * A lazy sequence whose iterator yields the initial value, then each value derived from the
 * previous one, and ends at the first null.
 */
package talnolor

class GeneratorSequence<T : Any>(val getInitialValue: Function0<T?>,
val getNextValue: (T) -> T?) : IterableSource<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)

    class GeneratorIterator<T : Any>(private val owner: GeneratorSequence<T>) : Iterator<T> {
        // -2: nothing computed yet, -1: value consumed, 0: sequence ended, 1: value ready
        var nextState = -2
        var current: T? = null

        override fun hasNext(): Boolean {
            // Only states -2 and -1 recompute, so after the end (0) getNextValue is never called
            // with null.
            if (nextState < 0) computeNext()
            return nextState == 1
        }

        override fun next(): T {
            if (nextState < 0) computeNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = current as T
            nextState = -1
            return result
        }

        fun computeNext() {
            // For example, initial 1 with next { if (it < 4) it * 2 else null } yields 1, 2, 4,
            // then null ends it.
            current = if (nextState == -2) owner.getInitialValue() else owner.getNextValue(current!!)
            nextState = if (current == null) 0 else 1
        }
    }
}
