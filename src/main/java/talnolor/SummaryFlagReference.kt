/*
 * Exposes SummaryHolder.summary as a mutable property reference bound to the given receiver,
 * casting on every read and write.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SummaryFlagReference(receiver: SummaryHolder?) : MutablePropertyReference0Impl(receiver, SummaryHolder::class.java, "_getSummary", "get_getSummary()Z", 0) {
        override fun get(): Any? = (receiver as SummaryHolder).summary
        override fun set(value: Any?) { (receiver as SummaryHolder).summary = value as Boolean? }
    }
