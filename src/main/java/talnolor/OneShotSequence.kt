package talnolor

import java.util.concurrent.atomic.AtomicReference

/**
 * A sequence that can only be consumed once; a second attempt throws.
 */
class OneShotSequence<out T>(sequence: IterableSource<T>) : IterableSource<T> {

    /**
     * Cleared on first use so the source can be iterated once at most, even across threads.
     */
    private val sequenceRef: AtomicReference<IterableSource<T>?> = AtomicReference(sequence)

    /**
     * getAndSet makes only one caller, across threads, ever receive the iterator.
     */
    override fun iterator() = sequenceRef.getAndSet(null)?.iterator() ?: error("This sequence can be consumed only once.")
}
