/*
 * Mutable property reference to SummaryHolder's perExtSize. set accepts any Number and truncates
 * it with toInt, so 3.9 becomes 3, and a non-Number throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PerExtSizeProperty(summaryHolder: SummaryHolder) : MutablePropertyReference0Impl(summaryHolder, SummaryHolder::class.java, "_perExtSize", "get_perExtSize()I", 0) {
    public override fun get(): Any? {
        return (this.receiver as SummaryHolder).perExtSize
    }

    public override fun set(value: Any?) {
        (this.receiver as SummaryHolder).perExtSize = (value as Number).toInt()
    }
}
