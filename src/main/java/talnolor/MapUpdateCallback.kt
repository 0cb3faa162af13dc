/*
 * On each call, passes the previous and current non-null result of state to
 * MapViewModel.updateMap.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import kotlin.jvm.internal.Ref

class MapUpdateCallback(
    private val state: EventViewModel,
    private val viewModel: MapViewModel,
    private val lastValue: Ref.ObjectRef<Any?>
) : (List<*>) -> Unit {
    override fun invoke(param: List<*>) {
        val another = state.result.value
        // A null result skips the update, so lastValue keeps the latest non-null result. The first
        // update receives lastValue's starting element.
        if(another != null){
            val value = lastValue.element
            viewModel.updateMap(value, another)
            lastValue.element = another
        }
    }

}
