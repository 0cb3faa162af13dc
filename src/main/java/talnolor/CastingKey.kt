/*
 * A coroutine context key for a subtype of elements. Nested casting keys collapse, so baseKey is
 * never a CastingKey, only the root key.
 */
package talnolor

import kotlin.coroutines.CoroutineContext

abstract class CastingKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    val safeCast: (CoroutineContext.Element) -> E?,
) : CoroutineContext.Key<E> {
    val baseKey: CoroutineContext.Key<*> = when (baseKey) {
        is CastingKey<*, *> -> baseKey.baseKey
        else -> baseKey
    }
}
