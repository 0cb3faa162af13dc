/*
 * Fixes a coroutine context element's key when it is constructed. All four context operations fall
 * back to the CoroutineContext.Element defaults, and fold and plus are final, so subclasses cannot
 * change how the element merges with other contexts.
 */
package talnolor

import kotlin.coroutines.CoroutineContext

// Base class for coroutine context elements created with their key.
abstract class AbstractContextElement : CoroutineContext.Element {

    final override val key: CoroutineContext.Key<*>

    constructor(key: CoroutineContext.Key<*>) {
        this.key = key
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super.get(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        super.minusKey(key)

    final override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        super.fold(initial, operation)

    final override fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)
}
