/*
 * Resets the controller, then sets the holder's state to Reset after that call returns.
 */
package talnolor

class ResetStateLambda(
    private val stateHolder: StateHolder,
    private val controller: Controller,
) : Function0<Unit> {

    override operator fun invoke() {
        controller.reset()
        stateHolder.state.value = StateHolder.State.Reset
    }
}
