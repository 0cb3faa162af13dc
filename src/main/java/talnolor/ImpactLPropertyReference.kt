/*
 * A mutable property reference bound to one HimItem that reads and writes its _impactL list
 * directly. Set accepts null or casts the value to a list.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ImpactLPropertyReference(item: HimItem) :
    MutablePropertyReference0Impl(item, HimItem::class.java, "_impactL", "get_impactL()Ljava/util/List;", 0) {
    override fun get(): Any? {
        return (receiver as HimItem)._impactL
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as HimItem)._impactL = value as List<Nothing>?
    }
}
