/*
 * A single callback that does one of two jobs, chosen by kind. For kind 0, the argument is an Int
 * position that goes to each queued view of a ComposeFlyout. For any other kind, the argument is
 * LiveMapSettings for a MapScreenFragment, which starts or stops live tracking and the train
 * animation and shows or hides the overlay layer.
 */
package talnolor

import androidx.lifecycle.lifecycleScope
import de.talnolor.map.screen.ComposeFlyout
import kotlinx.coroutines.Dispatchers

class DispatchLambda2(val kind: Int, val target: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> (target as ComposeFlyout).queuedViews.let {
                val pos = p1 as Int
                it.forEach {
                    it.invoke(pos)
                }
            }
            else -> with(target as MapScreenFragment) {
                // A null settings value counts as disabled, so it takes the else branch and also
                // hides the overlay.
                val layersSettings = p1 as LiveMapSettings?
                if (layersSettings?.enabled == true) {
                    mapInteractor.apply {
                        val v = viewLifecycleOwner
                        // The live tracking bus is stopped before it starts again, so it restarts
                        // with a new LiveTrackingUpdate on the view lifecycle scope and the main
                        // dispatcher.
                        if (selectedError?.enabled == true) {
                            val stopLiveTrackingBus = stopLiveTrackingBus
                            stopLiveTrackingBus.stop()
                            val liveJourneyBusJob = LiveTrackingUpdate(this, null)
                            val cl = v.lifecycleScope
                            stopLiveTrackingBus.start(liveJourneyBusJob, this::delay, cl, Dispatchers.Main)
                        }
                        // The journey layer's animation is stopped before its train animation bus
                        // starts again on the view lifecycle scope with the default dispatcher.
                        AnimationManager.stopAnimation(journeyLayerLazy.value)
                        journeyLayerLazy.value.trainAnimationBus.start(journeyLayerLazy.value::animateTrains, journeyLayerLazy.value::delay, viewLifecycleOwner.lifecycleScope, Dispatchers.Default)
                    }
                } else {
                    mapInteractor.apply {
                        // When disabled, tracking stops, the network map state is reset to the
                        // empty map, the animation stops and any open flyout is dismissed.
                        stopLiveTrackingBus.stop()
                        resetNetworkMapState()
                        networkMap.value = EmptyNetworkMap.EMPTY
                        AnimationManager.stopAnimation(journeyLayerLazy.value)
                        if (mapViewModel.flyoutSource.value != null) {
                            mapViewModel.dismissFlyout()
                        }
                    }
                }
                // The overlay, if it was created, follows layerVisible apart from enabled; its
                // visible flag and whether it is on the map component always change together.
                overlayLayerLazy.value?.let {
                    if (layersSettings?.layerVisible == true) {
                        it.visible = true
                        mapComponent.addLayer(it)
                    } else {
                        it.visible = false
                        mapComponent.removeLayer(it)
                    }
                }
                Unit
            }
        }
    }

}
