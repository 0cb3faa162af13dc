/*
 * Returns the value unchanged when the gate reports it available, otherwise null.
 */
package talnolor

class ValidLongFilter(val valueRange: TimerGate) : (PoiContext, Long) -> Long? {
    override fun invoke(context: PoiContext, value: Long): Long? {
        return value.takeIf { valueRange.isAvailable(it) }
    }
}
