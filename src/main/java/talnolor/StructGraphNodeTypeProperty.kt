/*
 * Mutable property reference that reads and writes a StructGraphNode's _type directly on the bound
 * receiver; the setter fails with a cast error for values of any other type.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StructGraphNodeTypeProperty(
    node: StructGraphNode
) : MutablePropertyReference0Impl(
    node,
    StructGraphNode::class.java,
    "_type",
    "get_type()Lde/talnolor/hci/model/HCIStructGraphNodeType;",
    0
) {
    override fun get(): Any? = (receiver as StructGraphNode)._type
    override fun set(value: Any?) {
        (receiver as StructGraphNode)._type = value as HCIStructGraphNodeType?
    }

}
