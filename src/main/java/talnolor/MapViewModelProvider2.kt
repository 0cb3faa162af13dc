package talnolor

/**
 * Builds a new MapViewModel on each call from the host fragment's configuration, both states of
 * its current view model and a shared config flow.
 */
class MapViewModelProvider2(
    val host: MapScreenFragment
): () -> MapViewModel {
    override fun invoke(): MapViewModel {
        return MapViewModel(
            host.configuration,
            host.mapViewModel.primaryState,
            host.mapViewModel.secondaryState,
            AppConfigStore.stateFlowSecondary
        )
    }
}
