/*
 * Mutable property reference that reads and writes the _chRatingSoll int field of its
 * HimMatchJourney receiver, boxing the value on get.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IntFieldPropertyReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(
    receiver,
    owner,
    name,
    signature,
    flags
) {
    override fun get(): Any? {
        return Integer.valueOf((this.receiver as HimMatchJourney)._chRatingSoll)
    }

    /**
     * Any Number is accepted and narrowed with toInt; for example, 3.7 is stored as 3.
     */
    override fun set(obj: Any?) {
        (this.receiver as HimMatchJourney)._chRatingSoll = (obj as Number).toInt()
    }
}
