/*
 * Invoking it adds target to owner's lifecycle and returns a Connector of owner and target; the
 * scope argument is not read.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class AttachLambda(
    val owner: ComponentNode<Any?>,
    val target: ComponentNode<Any?>
) : Lambda<Connector>(1), (ChildScope<*, *>) -> Connector {
    override fun invoke(p1: ChildScope<*, *>): Connector {
        owner.lifecycle.add(target)
        return Connector(owner, target)
    }
}
