/*
 * Adds set plus and minus operators that build new insertion-ordered sets instead of changing the
 * receiver.
 */
package talnolor

public open class SetOperations : BaseSetOperations() {
    public companion object {
        @JvmStatic
        public operator fun <T> Set<T>.plus(element: T): Set<T> = LinkedHashSet<T>(mapCapacity(size + 1)).apply {
            addAll(this@plus)
            add(element)
        }

        @JvmStatic
        public operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> {
            val result: LinkedHashSet<T> = LinkedHashSet<T>(
                mapCapacity(
                    when (elements) {
                        is Collection -> size + elements.size
                        else -> size * 2 // just some guess
                    }
                )
            )
            result.addAll(this)
            result.addAll(elements)
            return result
        }

        @JvmStatic
        public operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
            // If the converted collection is empty, a copy of the receiver is returned; otherwise
            // matching elements are dropped, e.g. setOf(1, 2, 3) minus listOf(2) gives [1, 3].
            val other = elements.convertToSetForSetOperationWith()
            if (other.isEmpty())
                return this.toSet()
            if (other is Set<*>)
                return this.filterNotTo(mutableSetOf()) { it in other }

            val result = LinkedHashSet(this)
            result.removeAll(other)
            return result
        }
    }
}
