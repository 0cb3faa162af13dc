/*
 * Holds a shared value built from NullSupplier and checks a gate's schedule, where a missing
 * schedule counts as unavailable.
 */
package talnolor

object AvailabilityUtils {

    @JvmField
    val nullLazy = ValueLocals.create(NullSupplier)

    @JvmStatic
    fun isAvailable(gate: TimerGate, timeMillis: Long): Boolean {
        val value = gate.getSchedule()
        return value?.isAvailableAt(timeMillis) ?: false
    }
}
