/*
 * Works as a one-argument function whose behavior depends on kind. Kind 0 launches the back press
 * handling of a BackHandlingScreen's model, kind 1 pushes a journeys map into the map view model's
 * live data, and any other kind reports whether an InfoPageAdapter has a page after a given index.
 */
package talnolor

import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.map.viewmodel.MapViewModel
import kotlinx.coroutines.launch

class SwitchFunction1(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks the argument type, and the callback itself is not used.
                arg as BackPressCallback

                val model = (target as BackHandlingScreen).backHandlingModel()

                // Back handling runs in a coroutine on the model owner's scope, so Unit is
                // returned before it finishes.
                ScopeProvider.coroutineScopeOf(model.owner).launch {
                    model.handleBackPress()
                }
                return Unit
            }

            1 -> {
                val journeys = arg as Map<*, *>?
                val viewModel: MapViewModel = (target as MapScreen).mapViewModel()
                // A null map fails here.
                MapLiveDataUtils.update(viewModel.journeysLiveData, journeys!!)

                return Unit
            }

            else -> {
                val index = arg as Int
                val adapter = target as InfoPageAdapter

                // true while there is a page after the given one
                return index < adapter.pages.size - 1
            }
        }
    }
}
