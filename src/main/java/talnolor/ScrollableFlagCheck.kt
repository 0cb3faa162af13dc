/*
 * Until the shared flag is true, copies each node's enabled value into it; the node must be a
 * ScrollableContainerNode. Returns the flag's negation.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ScrollableFlagCheck(@JvmField val flag: Ref.BooleanRef) : Lambda<Boolean>(1), UnaryFunction<TraversableNode, Boolean> {
    override fun invoke(node: TraversableNode): Boolean {
        if (!flag.element) {
            flag.element = (node as ScrollableContainerNode).enabled
        }
        return !flag.element
    }
}
