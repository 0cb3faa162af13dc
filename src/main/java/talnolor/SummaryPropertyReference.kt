/*
 * A mutable property reference bound to one JourneyGeoPosResult, reading and writing its _summary
 * field through the receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SummaryPropertyReference(result: JourneyGeoPosResult) :
    MutablePropertyReference0Impl(result, JourneyGeoPosResult::class.java, "_summary", "get_summary()Ljava/util/List;", 0) {
    override fun get(): Any? = (receiver as JourneyGeoPosResult)._summary

    override fun set(value: Any?) {
        val owner: JourneyGeoPosResult = receiver as JourneyGeoPosResult
        // A non-list value throws here, but element types are not checked.
        @Suppress("UNCHECKED_CAST") val summary: List<TapDrawable> = value as List<TapDrawable>
        owner._summary = summary
    }
}
