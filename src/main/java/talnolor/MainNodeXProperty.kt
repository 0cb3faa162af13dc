/*
 * A mutable property reference bound to one StructGraphNode that reads and writes its _mainNodeX
 * field.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MainNodeXProperty(node: StructGraphNode) : MutablePropertyReference0Impl(node, StructGraphNode::class.java, "_mainNodeX", "get_mainNodeX()I", 0) {
    override fun get() = (receiver as StructGraphNode)._mainNodeX
    override fun set(value: Any?) {
        (receiver as StructGraphNode)._mainNodeX = (value as Number).toInt()
    }
}
