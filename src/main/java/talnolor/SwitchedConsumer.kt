/*
 * Dispatches on kind: 0 passes a non-null Boolean to ConnectionDetailsScreen.showTariffs, any
 * other value passes a Float to FlyoutState3.update.
 */
package talnolor

class SwitchedConsumer(val kind: Int, val target: Any) : (Any?) -> Any? {
    override fun invoke(parameter: Any?): Any? {
        when (kind) {
            0 -> {
                (target as ConnectionDetailsScreen).showTariffs((parameter as Boolean?)!!)
            }

            else -> {
                (target as FlyoutState3).update(parameter as Float)
            }
        }
        return Unit
    }
}
