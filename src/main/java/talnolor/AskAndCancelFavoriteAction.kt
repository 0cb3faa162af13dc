/*
 * Fires the view model's cancel event, asking the user to confirm first only when the current
 * state differs from the initial state.
 */
package talnolor

import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

class AskAndCancelFavoriteAction(private val actions: LocationPickerOwner) {
    suspend fun askAndCancel() {
        if (actions.viewModel.currentState.value != actions.viewModel.initialState) {
            // Suspends until the flow's first answer arrives; only true sets the cancel event, so
            // a declined question leaves everything unchanged.
            if (callbackFlow(AskAndCancelFlow(actions, actions.context.getString(actions.questionRes()), actions.positiveButtonRes(), actions.negativeButtonRes())).first()) {
                actions.viewModel.cancelEvent.setEvent()
            }
        } else {
            actions.viewModel.cancelEvent.setEvent()
        }
    }
}
