package talnolor

class StateChangeHandler(private val owner: MapLayerManager) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val state = value as Boolean?

        if (state != null && state != owner.isVisible) {
            owner.isVisible = state
            // A null state does not pass the check, so state is non-null here.
            if (!state!!) {
                owner.onLayerRemove(owner.tileProviderManager)
            } else {
                // Providers are registered before the update so the layer has tiles to refresh.
                owner.onNewTileProviders(singletonListOf(owner.tileProviderManager))
                owner.onLayerUpdate(owner.tileProviderManager)
            }
        }
    }
}
