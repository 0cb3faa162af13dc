package talnolor

import de.talnolor.map.viewmodel.MapViewModel

class MapSetupCoroutine(
    val dataSource: ItemsProvider,
    val viewModel: MapViewModel,
) {
    /*
     * Applies every provided step to the view model one after another, then sets its flag.
     */
    suspend operator fun invoke() {
        // Steps run in the order the provider returns them; the flag is set only after all of them
        // finished without throwing.
        dataSource().forEach { it.execute(viewModel) }
        viewModel.isDirty = true
    }
}
