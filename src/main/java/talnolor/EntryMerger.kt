package talnolor

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Fold step that merges child context elements into a target context. Matching keys are removed
 * from the target as they are consumed.
 */
class EntryMerger(
    private val target: Ref.ObjectRef<CoroutineContext>,
    private val transformFirst: Boolean
) : Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override fun invoke(sum: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        if (element is Transformable) {
            val originalElement = target.element[element.key]
            if (originalElement == null) {
                // not part of the target context yet: add it, transformed if requested
                return sum + if (transformFirst) element.transformForChild() else element
            } else {
                // already part of the target context: remove it there and add the merged element
                target.element = target.element.minusKey(element.key)
                val newElement = (element as Transformable).mergeForChild()
                return sum + newElement
            }
        } else {
            return sum + element
        }
    }
}
