/*
 * Closes the controller first, then marks the context menu state Closed.
 */
package talnolor

internal class ResetStateAction(
    private val stateHolder: ContextMenuState,
    private val controller: LayerModel
) : () -> Unit {

    override fun invoke() {
        controller.close()
        stateHolder.state.value = ContextMenuState.Status.Closed
    }
}
