/*
 * Function object that calls onStop on the given TimerCallback.
 */
package talnolor

class StopAction(private val service: TimerCallback) : () -> Unit {
    override fun invoke() {
        service.onStop()
    }
}
