package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.events.JourneyGeoEvent
import kotlinx.coroutines.launch

/**
 * The live map's layer of moving journeys: while the live map is on, its [JourneyStore] loads the
 * vehicles in view, and each is placed on the map where its position says.
 */
class JourneyLayer(val context: Context, val mapComponent: MapComponent) {
    var journeyCache: LiveMapIconFactory? = null
    var enabled = false
        private set
    private var store: JourneyStore? = null
    private var model: MapViewModel? = null
    private var owner: LifecycleOwner? = null
    private var shown: List<MatchingJourney> = emptyList()

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (enabled) {
            start()
        } else {
            store?.runner?.stop()
            show(emptyList())
        }
    }

    fun bindMapViewModel(mapViewModel: MapViewModel, owner: LifecycleOwner) {
        journeyCache = LiveMapIconFactory(context, null)
        model = mapViewModel
        this.owner = owner
        store = null
        if (enabled) start()
    }

    /** Starts loading the vehicles in view, once the map's model is bound. */
    private fun start() {
        val model = model ?: return
        val owner = owner ?: return
        val store = store ?: JourneyStore(context, mapComponent, model).also { store ->
            this.store = store
            store.journeys.observe(owner) { if (enabled) show(it) }
            owner.lifecycleScope.launch { LiveJourneyFetchJob(model, store).run() }
        }
        store.start(owner.lifecycleScope)
    }

    /** Puts the journeys on the map at their positions in place of those shown. */
    private fun show(journeys: List<MatchingJourney>) {
        shown.forEach { mapComponent.removeMarker(it) }
        shown = journeys
        for (journey in journeys) {
            val position = journey.pointAt(0, null, true) ?: continue
            mapComponent.addMarker(NearbyJourneyParams(journey, 0, null, 0, null, 0, null))?.setPosition(position)
        }
    }

    /** A tapped journey opens its flyout. */
    fun onJourneyClicked(mapViewModel: MapViewModel, event: JourneyGeoEvent) {
        mapViewModel.showFlyout(FlyoutContent.Journey(NearbyJourneyParams(event.journey, 0, null, 0, null, 0, null)))
    }
}
