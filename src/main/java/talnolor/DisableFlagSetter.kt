/*
 * Casts its argument to FlagHolder and sets its flag to false.
 */
package talnolor

object DisableFlagSetter : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as FlagHolder).setFlag(false)
    }
}
