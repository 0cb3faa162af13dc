/*
 * Turns a Boolean argument into the digit string "1" or "0".
 */
package talnolor

object BooleanDigitFunction : Function1<Any?, String> {
	override fun invoke(p1: Any?): String {
		return if (p1 as Boolean) "1" else "0"
	}
}
