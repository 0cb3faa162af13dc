/*
 * Shows a live navigation on the map, with a marker for the current position. When attached, it
 * reads a connection reconstruction context and checksum from the arguments, rebuilds the
 * connection off the main thread, adds it to the map and zooms to it. Once map components are
 * prepared, it follows the current live navigation tracker: it zooms to the route bounds while the
 * view is started and moves the marker to each center position the tracker emits. The marker is
 * recreated whenever it has dropped out of the map data, and a bearing listener tied to this
 * screen is registered then and removed on detach.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.android.R
import de.talnolor.map.viewmodel.postValueOnUi
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.navigation.map.LiveNavigationMapContent
import de.talnolor.positioning.BearingProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import talnolor.FlyoutContent as MapState
import talnolor.FlyoutRequest as FlyoutState

class LiveNavigationMapScreen : MapScreenFragment() {
    /**
     * Set lazily by the center position collector; isInitialized is checked there before any use,
     * since no position may have arrived yet.
     */
    internal lateinit var currentPositionMarker: MapMarker
    /**
     * Holds a reference to this screen, which is why it is deregistered in onDetach.
     */
    private val bearingListener = CurrentPositionBearingListener(this)

    /**
     * Filled from the arguments in onAttach, so reading it before attach throws.
     */
    private lateinit var connectionReconstructionContext: String

    private lateinit var connectionChecksum: String

    override val mapContent: BasicMapContent by lazy {
        LiveNavigationMapContent(requireContext())
    }

    override fun prepareLifecycleAwareComponents(mapConfiguration: MapConfiguration) {
        super.prepareLifecycleAwareComponents(mapConfiguration)

        // Without a current tracker, none of the route zooming or marker updates below are set up,
        // though the base setup has already run.
        val updatedLiveNavigationTracker = LiveNavigationTracker.getCurrent() ?: return
        // When composeFlyout is null, no flyout listener is added.
        composeFlyout?.addListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // first waits for the first bounds value, so the zoom runs only after the
                // tracker has emitted at least once.
                val bounds = updatedLiveNavigationTracker.bounds.first()
                mapViewModel.zoomTo(ZoomPositionBuilder().setBoundsValue(bounds.lowerLeft, bounds.upperRight))
            }
        }

        val routeBounds = updatedLiveNavigationTracker.bounds
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished handling when newer bounds arrive, and
                // repeatOnLifecycle restarts collection each time the view returns to STARTED.
                routeBounds.collectLatest {
                    if (!mapViewModel.hasRecentPoint) {
                        // Only if camera didn't move to any point recently.
                        mapViewModel.zoomTo(ZoomPositionBuilder().setBoundsValue(it.lowerLeft, it.upperRight))
                    }
                }
            }
        }

        val centerPositions = updatedLiveNavigationTracker.getLatestCenterPosition()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                centerPositions.collectLatest { centerPosition ->
                    val hasMarker = ::currentPositionMarker.isInitialized
                    // (Re-)create the marker unless it is already shown on the map
                    if (!hasMarker || !currentPositionMarker.isInMapData) {
                        // The stale marker is removed by its location before a new one is added,
                        // so only one current-position marker stays on the map.
                        if (hasMarker) {
                            currentPositionMarker.locationParams?.location?.let {
                                mapComponent.removeMarker(it)
                            }
                        }

                        // The maximum z-index keeps the marker above the others, and it does not
                        // react to clicks.
                        currentPositionMarker = mapComponent.addMarker(
                            LocationParams(
                                Location(
                                    "LiveNavigationUserLocation",
                                    LocationType.DUMMY,
                                    centerPosition
                                ),
                                R.drawable.haf_loc_current_pos,
                                LocationParamsType.NORMAL,
                                zIndex = Float.MAX_VALUE,
                                clickable = false
                            )
                        )
                        // Registration happens on every marker creation, not once per screen.
                        BearingProvider.getInstance(requireContext()).run {
                            registerListener(bearingListener, null, -1L)
                        }
                    }

                    // Runs for every emitted position, including right after a new marker was
                    // created with that same position.
                    currentPositionMarker.setPosition(centerPosition)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both arguments are required; a missing one makes error throw an IllegalStateException
        // during attach.
        connectionReconstructionContext = requireArguments()
            .getString("de.talnolor.navigation.map.CONNECTION_RECONSTRUCTION_CONTEXT")
            ?: error("LiveNavigationMapScreen requires a connection reconstruction context.")

        connectionChecksum = requireArguments()
            .getString("de.talnolor.navigation.map.CONNECTION_CHECKSUM")
            ?: error("LiveNavigationMapScreen requires a connection checksum.")

        lifecycleScope.launch {
            // Any failure while rebuilding the connection becomes null and ends the coroutine, so
            // nothing is drawn or zoomed.
            val connection = withContext(Dispatchers.IO) {
                runCatching {
                    getConnectionFromReconstructionContext(context, connectionReconstructionContext)
                }.getOrNull()
            } ?: return@launch

            // The zoom only happens when adding to the map yields a non-null result.
            mapViewModel.addToMapAsync(connection)
                .await()
                ?.let { mapViewModel.zoom(it) }
        }
    }

    override fun onDetach() {
        // The app-wide bearing provider would otherwise keep the destroyed screen.
        BearingProvider.getInstance(requireContext()).deregisterListener(bearingListener)
        super.onDetach()
    }

    override fun setupFlyoutListeners(
        configuration: MapConfiguration,
        flyout: Flyout
    ) {
        val context = LiveNavigationConnection(
            connectionReconstructionContext,
            connectionChecksum
        )
        // Wraps the same two strings read in onAttach, so this must run after attach.
        val flyoutState = FlyoutState(
            MapState.LiveNavigation(
                context
            )
        )
        // lastFlyoutState is overwritten every time, unlike the live value below.
        mapViewModel.lastFlyoutState = flyoutState

        // Post the state only if no flyout state has been set yet.
        mapViewModel.flyoutStateLive.run {
            if (value == null) {
                postValueOnUi(flyoutState)
            }
        }

        // The flyout state is in place before the base setup runs.
        super.setupFlyoutListeners(configuration, flyout)
    }

    override fun setupKeepConnectionFlyout() {
        // Intentionally left empty.
    }
}
