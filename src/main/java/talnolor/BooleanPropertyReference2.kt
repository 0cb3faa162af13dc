package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BooleanPropertyReference2(
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

	/**
	 * Receiver must be a HimMatchJourney, otherwise the cast throws ClassCastException.
	 */
	override fun get(): Any? = (receiver as HimMatchJourney)._isPosRep

	/**
	 * A non-Boolean value throws ClassCastException; null fails the cast, the field being a plain boolean.
	 */
	override fun set(value: Any?) {
		(receiver as HimMatchJourney)._isPosRep = value as Boolean
	}
}
