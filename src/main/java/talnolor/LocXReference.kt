/*
 * Mutable property reference that reads and writes a StructGraphNode's nullable Int _locX through
 * get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LocXReference(node: StructGraphNode) : MutablePropertyReference0Impl(
    node,
    StructGraphNode::class.java,
    "_locX",
    "get_locX()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? = (receiver as StructGraphNode)._locX

    override fun set(value: Any?) {
        (receiver as StructGraphNode)._locX = value as Int?
    }
}
