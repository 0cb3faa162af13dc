package talnolor

class StateChangeHandler(private val owner: MapLayerManager) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val state = value as Boolean?

        if (state != owner.isVisible) {
            owner.isVisible = state
            // A null state that differs from isVisible passes the check and then throws here.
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
