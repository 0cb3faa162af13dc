/*
 * ActionEvent callback that ignores every event, shared through one companion instance.
 */
package talnolor

class NoOpActionCallback : (ActionEvent) -> Unit {
    override fun invoke(event: ActionEvent) {
        // intentionally does nothing
    }
    companion object {
        val instance : NoOpActionCallback = NoOpActionCallback()
    }
}
