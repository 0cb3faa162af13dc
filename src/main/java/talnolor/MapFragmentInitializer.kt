/*
 * Sets up the events map screen. It chooses the events map config when that can be loaded,
 * replaces the map container with a new events fragment, and binds view-model observers to the
 * lifecycle owner. A shared slot for a pending job is passed to the result-summary callback. A
 * coroutine cancels and empties that slot whenever the view model reports a tile layer available,
 * and again when the coroutine ends.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.utils.livedata.observeEvent
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class MapFragmentInitializer(
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val eventsViewModel: EventViewModel,
    private val activity: FragmentActivity,
    private val mapViewModel: MapViewModel
): Function1<HasRootView, Unit> {
    override fun invoke(binding: HasRootView) {
        // One mutable slot, read and replaced both by the coroutine below and by the callback
        // built at the end.
        val ref = Ref.ObjectRef<PendingJob>()

        val transaction = fragmentManager.beginTransaction()
        val fragmentId = R.id.fragment_map

        val mainMap = if (MapConfigLoader.canLoadConfig(activity, "events")) {
            "events"
        } else {
            "default"
        }

        val screenFragment = EventsFragment().apply {
            arguments = MapScreenFragment.MapScreenFactory.buildArguments(
                mainMap, 0, false, false, null, true, false, 974
            )
        }
        mapViewModel.dismissFlyout()
        mapViewModel.applyPendingZoom()

        transaction.replace(fragmentId, screenFragment)
        transaction.commit()

        lifecycleOwner.lifecycleScope.launch {
            try {
                // Collection restarts each time the owner reaches CREATED again. The finally block
                // cancels any job still pending once the launched coroutine finishes or is
                // cancelled.
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    mapViewModel.isNoTileLayerAvailable.collect { noTileLayerAvailable ->
                        if (!noTileLayerAvailable) {
                            ref.element?.cancel(null)
                            ref.element = null
                        }
                    }
                }
            } finally {
                ref.element?.cancel(null)
                ref.element = null
            }
        }

        eventsViewModel.requestEvent.observeEvent(
            lifecycleOwner = lifecycleOwner,
            observer = MapEventLambda(mapViewModel)
        )

        val fk = MapUpdateCallback(eventsViewModel, mapViewModel, ref)
        val a2 = EventAdapter(fk)
        eventsViewModel.resultSummary.observe(lifecycleOwner, a2)
    }
}
