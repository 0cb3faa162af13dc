/*
 * Stores a picked location as the origin or the destination of the shared search request,
 * depending on isOriginMode. A location flagged isToRefine is instead handed to a
 * RefineLocationCoroutine in the screen view model's scope, and the handler returns at once.
 * Otherwise it dispatches an action to the request store and reads the model back as a
 * NavigationConfig. If the other end is still null, it raises the matching missing event;
 * otherwise it posts the config on configEvent.
 */
package talnolor

import de.talnolor.utils.livedata.postEvent
import de.talnolor.utils.livedata.setEvent

class LocationSelectionHandler(
    val isOriginMode: MutableState<Boolean>,
    val viewModel: SuggestionScreenFragment
): Function1<Location, Unit> {
    override fun invoke(location: Location) {
        val isOrigin = this.isOriginMode.value
        val screenViewModel = this.viewModel.viewModel

        if (isOrigin) {
            // Refinement takes precedence over storing, so nothing is dispatched to the store for
            // such a location here.
            if (location.isToRefine) {
                val ctx = ViewModelCoroutineScopes.getViewModelScope(screenViewModel)
                CoroutineLauncher.launch(ctx, null, null, RefineLocationCoroutine(screenViewModel, location, null), 3)
                return
            }

            val requestStore = SearchRequestFactory.requestStore
            val action = SetOriginAction(1, location)
            requestStore.dispatch(action)
            val model = requestStore.model
            // The cast throws ClassCastException if the store's model is not a NavigationConfig.
            val config = model as NavigationConfig
            // The config only goes out once both ends are set; for example, with an origin just
            // stored but no destination yet, missingDestinationEvent is set to true instead.
            if (config.destination == null) {
                screenViewModel.missingDestinationEvent.setEvent(true)
            } else {
                screenViewModel.configEvent.postEvent(config)
            }
        } else {
            if (location.isToRefine) {
                val ctx = ViewModelCoroutineScopes.getViewModelScope(screenViewModel)
                CoroutineLauncher.launch(ctx, null, null, RefineLocationCoroutine(screenViewModel, location, null), 3)
                return
            }

            val requestStore = SearchRequestFactory.requestStore
            val action = Location2Action(location)
            requestStore.dispatch(action)
            val model = requestStore.model
            val config = model as NavigationConfig
            // This mirrors the origin branch: the destination was just stored, so only a null
            // origin blocks posting the config.
            if (config.origin == null) {
                screenViewModel.missingOriginEvent.setEvent(true)
            } else {
                screenViewModel.configEvent.postEvent(config)
            }
        }
    }
}
