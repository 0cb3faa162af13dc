/*
 * Exposes a Journey's _chRatingRT field as a mutable property reference bound to that one Journey;
 * set accepts any Number and stores it truncated with toInt.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ChRatingRtReference(journey: Journey) :
    MutablePropertyReference0Impl(journey, Journey::class.java, "_chRatingRT", "get_chRatingRT()I", 0) {

    override fun get(): Any? = (receiver as Journey)._chRatingRT

    override fun set(value: Any?) {
        (receiver as Journey)._chRatingRT = (value as Number).toInt()
    }
}
