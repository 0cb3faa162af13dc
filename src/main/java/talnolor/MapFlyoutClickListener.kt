/*
 * Handles taps on the buttons of a map flyout for one location, choosing the action by view id.
 * The start and destination buttons pass the location, or its mainMast when it has one, to the
 * view model's listener on the UI thread. That listener is mapListener if set, otherwise
 * flyoutLocationListener. The via button puts the location itself into the next free via slot.
 * Other buttons open a station table, toggle a lazily created ReachabilityController and the
 * legend, flip the live-map station filter, restart a quick walk around the location, or open an
 * external fare link. legendController and legendHolder are never assigned here, so legend updates
 * happen only if other code sets them.
 */
package talnolor

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.history.History
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateTimeUtils

class MapFlyoutClickListener(
    activity: FragmentActivity,
    viewNavigation: TalnolorViewNavigation,
    mapComponent: MapComponent,
    mapViewModel: MapViewModel,
    quickWalk: QuickWalkController?,
    location: Location
) : View.OnClickListener {

    val viewNavigation: TalnolorViewNavigation
    val activity: FragmentActivity
    val mapViewModel: MapViewModel
    val mapComponent: MapComponent
    /**
     * Created on the first enabling tap and kept for later toggles.
     */
    var reachabilityController: ReachabilityController? = null
    var location: Location
    var legendController: LegendController? = null
    var legendHolder: LegendHolder? = null
    val quickWalk: QuickWalkController?

    init {
        this.viewNavigation = viewNavigation
        this.activity = activity
        this.mapViewModel = mapViewModel
        this.mapComponent = mapComponent
        this.location = location
        this.quickWalk = quickWalk
    }

    /**
     * Each non-null argument is replaced by its mainMast when one exists. Nothing is sent if both
     * arguments end up null or no listener is set. Example: start is a stop with mainMast M and
     * target is null, so only M is delivered, on the UI thread.
     */
    fun notifyStartAndTarget(start: Location?, target: Location?) {
        val startLocation = if (start == null || start.mainMast == null) start else start.mainMast
        val targetLocation =
            if (target == null || target.mainMast == null) target else target.mainMast
        if (startLocation == null && targetLocation == null) {
            return
        }
        val cb = mapViewModel.mapListener ?: mapViewModel.flyoutLocationListener
        if (startLocation != null && cb != null) {
            AppUtils.runOnUiThread {
                cb.onLocationSelected(startLocation)
            }
        }
        if (targetLocation != null && cb != null) {
            AppUtils.runOnUiThread {
                cb.onLocationDeselected(targetLocation)
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.button_map_flyout_mobilitymap_stboard) {
            // The station board and History both use the main mast when there is one.
            val l = location.mainMast ?: location
            History.add(l)
            // With REQUEST_NOW_SETS_NOW_MODE on (the default), the time stays null. Otherwise the
            // current time is fixed into the request.
            var time = if (MainConfig.instance.getBoolean(
                    "REQUEST_NOW_SETS_NOW_MODE",
                    true
                )
            ) null else DateTimeUtils.nowAsSystemDateTime()
            val data = TripRequestParams(l, time, true)
            StationTableNavigator.show(viewNavigation, data, true, false, false)
            Webbug.trackEvent("mapflyout-stationboard-pressed")
        } else if (v.id == R.id.button_map_flyout_mobilitymap_reachability) {
            // The on/off state is held in the view's selection. Example: an unselected button is
            // tapped, so isEnable is true, the button becomes selected, the controller is created
            // if needed and reachability is fetched.
            val isEnable = !v.isSelected()
            if (isEnable) {
                Webbug.trackEvent("mapflyout-reachability-enabled")
                v.setSelected(true)
                if (reachabilityController == null) {
                    reachabilityController =
                        ReachabilityController(this.activity, this.mapViewModel, this.mapComponent)
                }
                reachabilityController?.fetchReachability(location, legendHolder)
            } else {
                Webbug.trackEvent("mapflyout-reachability-disabled")
                v.setSelected(false)
                if (reachabilityController != null) {
                    // Disabling resets the controller but keeps it for the next enabling tap.
                    reachabilityController?.reset()
                }
            }
            if (legendController != null) {
                legendController?.setActive(isEnable)
            }
        } else if (v.id == R.id.button_map_flyout_mobilitymap_as_destination) {
            notifyStartAndTarget(null, location)
            Webbug.trackEvent("mapflyout-destination-pressed")
        } else if (v.id == R.id.button_map_flyout_mobilitymap_as_start) {
            notifyStartAndTarget(location, null)
            Webbug.trackEvent("mapflyout-start-pressed")
        } else if (v.id == R.id.button_map_flyout_mobilitymap_as_via) {
            addAsVia(location)

            Webbug.trackEvent("mapflyout-via-pressed")
        } else if (v.id == R.id.button_map_flyout_mobilitymap_livemap_filter && mapViewModel.liveStationFilter.value != null) {
            val enable = !(mapViewModel.liveStationFilter.value as Boolean)
            de.talnolor.map.viewmodel.MapLiveDataUtils.update(mapViewModel.liveStationFilter, enable)
            val resId = if (enable) {
                R.string.haf_descr_map_livemap_stationfilter_on
            } else {
                R.string.haf_descr_map_livemap_stationfilter_off
            }
            mapViewModel.postMessage(resId)
            val mapConfiguration = mapViewModel.mapConfiguration.value
            if (mapConfiguration != null) {
                val liveMapConfiguration = mapConfiguration.getLiveMapConfiguration()
                // The button's selection follows the new value only when the live map
                // configuration is enabled and has a station filter.
                val isFilterSelected =
                    liveMapConfiguration != null && liveMapConfiguration.enabled && liveMapConfiguration.stationFilter
                if (isFilterSelected) {
                    v.isSelected = enable
                }
            }
        } else if (v.id == R.id.button_map_flyout_mobilitymap_quickwalk && quickWalk != null) {
            Webbug.trackEvent("mapflyout-quickwalk-pressed")
            quickWalk.cancel()
            quickWalk.requestAround(location)
        } else if (v.id == R.id.button_map_flyout_mobilitymap_tariffs) {
            val linkProvider = ExternalLinkProvider(activity, viewNavigation)
            val fareActions = linkProvider.createLinkForLocation(location)
            // createLinkForLocation may return null, in which case the tap does nothing.
            fareActions?.open()
        }
    }

    private fun addAsVia(l: Location) {
        val params = SearchRequestFactory.currentParams()
        // the first free via slot follows the vias set, while there are fewer than the request takes
        val index = if (params.vias.size < params.maxViaCount) params.vias.size else -1
        if (index > -1) {
            val cb = mapViewModel.mapListener ?: mapViewModel.flyoutLocationListener
            if (cb != null) {
                AppUtils.runOnUiThread { cb.onLocationIndexed(index, l) }
            }
        } else {
            // When every via slot is taken, no listener is called and a dialog is shown instead.
            val dialog =
                androidx.appcompat.app.AlertDialog.Builder(activity)
            dialog.setTitle(R.string.haf_via_count_exceeded_title)
            dialog.setMessage(R.string.haf_via_count_exceeded_descr)
            dialog.setPositiveButton(R.string.haf_ok, PositiveNoOp())
            dialog.setNegativeButton(R.string.haf_via_count_exceeded_btn_to_search, SearchNavigation(this))
            dialog.create().show()
        }
    }

    private class SearchNavigation(private val listener: MapFlyoutClickListener) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
        }
    }

    private class PositiveNoOp : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }
}
