/*
 * Reads and writes _approxDelay on a receiver cast to HimMatchJourney.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FlagPropertyReference(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as HimMatchJourney)._approxDelay

    /**
     * A value that is not a Boolean makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as HimMatchJourney)._approxDelay = value as Boolean
    }
}
