/*
 * Exposes the receiver's intervalStep as a mutable property reference named _intervalStep, whose
 * get and set read and write that nullable Int directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IntervalStepReference(receiver: JourneyStructGraphPos) : MutablePropertyReference0Impl(
    receiver,
    JourneyStructGraphPos::class.java,
    "_intervalStep",
    "get_intervalStep()Ljava/lang/Integer;",
    0) {
    override fun get() = (this.receiver as JourneyStructGraphPos).intervalStep
    override fun set(value: Any?) {
        (this.receiver as JourneyStructGraphPos).intervalStep = value as Int?
    }
}
