/*
 * Mutable property reference that reads and writes the Int field _chRatingRT on a HimMatchJourney
 * receiver, turning any Number it is given into an Int.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IntPropertyReference2(receiver: Any?, owner: Class<*>, name: String, desc: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, desc, flags) {

    override fun get(): Any = (receiver as HimMatchJourney)._chRatingRT

    override fun set(value: Any?) {
        (receiver as HimMatchJourney)._chRatingRT = (value as Number).toInt()
    }
}
