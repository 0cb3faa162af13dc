/*
 * Exposes IntervalStepHolder's _intervalSize as a mutable property reference bound to a single
 * holder, with get and set reading and writing the field on that receiver directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IntervalSizeReference(
    holder: IntervalStepHolder
) : MutablePropertyReference0Impl(
    holder,
    IntervalStepHolder::class.java, "_intervalSize", "get_intervalSize()Ljava/lang/Integer;", 0
) {
    override fun get(): Any? = (receiver as IntervalStepHolder)._intervalSize

    override fun set(value: Any?) {
        (receiver as IntervalStepHolder)._intervalSize = value as Int?
    }
}
