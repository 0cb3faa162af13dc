/*
 * Builds the live map flyout for one MatchingJourney: a header with signet, direction, icon and
 * HIM indicator, a button bar with route details and follow buttons, and, when stationInfos is
 * set, a content area with the previous and next stop. The init block fills these views once.
 * onFlyoutAdded wires the map's recenter button and observes the map layer state, and trackClosed
 * undoes that state and either reposts the nearby-journey parameters or stops following.
 * setFollowMode either refreshes the journey and zooms to its position before following starts, or
 * stops following and shows the journey at the config's zoom.
 */
package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.flyout.BaseFlyoutProvider
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.ui.view.StopTimeView
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.launch

/**
 * Flyout shown on the livemap for a single journey.
 *
 * A [ControlledRunner] ensures that only one request to center the map on the
 * vehicle runs at a time; closing the flyout cancels it.
 */
class TrainFlyout(
    context: Context,
    private val mapViewModel: MapViewModel,
    private val mapComponent: MapComponent,
    private val trainParams: LiveMapConfig?,
    private val journeyParams: NearbyJourneyParams,
    providerRes: LiveMapIconFactory,
    private val followTrainHandler: FollowTrainHandler,
    private val basicMapContent: BasicMapContent,
) : BaseFlyoutProvider(context) {

    /**
     * Called by recenterOnJourney after the zoom to the refreshed position has been requested, and
     * directly by setFollowMode when the map already follows.
     */
    interface OnSuccessCallback {
        fun onSuccess()
    }

    private val journeyType: String = "JOURNEY"

    /**
     * The runner's result is a Result, so a failed refresh arrives as a value and getOrNull()
     * gives null for it.
     */
    private val recenterRunner = ControlledRunner<Result<Journey>>()
    private var isExpanded = false
    private var recenterJourney: Journey? = null

    /**
     * Inflated without a parent; the flyout base places it through headerView.
     */
    private val buttonBarView: View =
        View.inflate(context, R.layout.haf_flyout_train_buttonbar, null)
    private val trainHeaderView: View =
        View.inflate(context, R.layout.haf_flyout_train_header, null)

    /**
     * Looked up on first access, which is in the init block, after buttonBarView has been
     * inflated.
     */
    private val recenterButtonView: View? by lazy { createRecenterButtonView(this) }

    /**
     * Set only by updateStopViews and returned by isFullscreen.
     */
    private var bothStopsVisible: Boolean = false
    private val contentView: View =
        View.inflate(context, R.layout.haf_flyout_train_content, null)

    private val journey: MatchingJourney = journeyParams.getJourney()
    /**
     * Zoom of the icon config, or 0 when no config matches the journey; used when following is
     * turned off.
     */
    private val maxZoom: Int

    init {
        // With no matching config there is no icon, no HIM indicator and maxZoom is 0.
        val icon = providerRes.findConfig(journey.journey)
        val iconData: LiveMapIconFactory.IconResult? = icon?.let { providerRes.createIcon(it, journey, false) }
        // The HIM indicator needs all three: a config, its showHimIcon flag and messages on the
        // journey.
        val hasHimMessages = icon != null && icon.showHimIcon && journey.hasHimMessages
        maxZoom = if (icon == null) 0 else icon.zoom

        val signetView = trainHeaderView.findViewById<ProductSignetView>(R.id.view_map_flyout_train_signet)
        val product = journey.journey
        signetView?.setProductAndVisibility(product.product)
        val nameView = trainHeaderView.findViewById<TextView>(R.id.text_map_flyout_train_name)
        if (nameView != null) {
            nameView.text = StringUtils.getJourneyDirection(context, product, true)
            nameView.contentDescription = context.resources.getString(
                R.string.haf_descr_map_livemap_flyout_journey,
                product.product.name,
                product.destination
            )
        }
        // TextUtils.isEmpty is true for null and for an empty destination, so the name is hidden
        // in both cases.
        ViewUtils.setVisible(nameView, !TextUtils.isEmpty(product.destination))
        if (iconData != null) {
            val iconView = trainHeaderView.findViewById<ImageView>(R.id.image_map_flyout_train_icon)
            if (iconView != null) {
                val resourceId = iconData.resId
                // A resource id of 0 means no resource, so the bitmap is used; if that is null
                // too, the layout's image stays.
                if (resourceId != 0) {
                    iconView.setImageResource(resourceId)
                } else {
                    val bitmap = iconData.bitmap
                    if (bitmap != null) {
                        iconView.setImageBitmap(bitmap)
                    }
                }
            }
        }
        val himView = trainHeaderView.findViewById<View>(R.id.image_map_flyout_train_him)
        if (himView != null) {
            himView.visibility = if (hasHimMessages) View.VISIBLE else View.GONE
            // The HIM indicator and the more button share the route details action.
            himView.setOnClickListener(RouteDetailsClickListener())
        }
        val moreView = buttonBarView.findViewById<View>(R.id.image_map_flyout_train_more)
        moreView?.setOnClickListener(RouteDetailsClickListener())
        // The "more" button (the route details) stays visible without a config; it is hidden only
        // when trainParams sets hideRouteDetailsButton.
        ViewUtils.setVisible(moreView, !(trainParams != null && trainParams.hideRouteDetailsButton))
        // When following is disabled the follow button is hidden and gets no listener.
        val followButton = recenterButtonView
        if (followButton != null) {
            if (followTrainHandler.followEnabled) {
                followButton.setOnClickListener(createFollowClickListener(this))
            } else {
                followButton.visibility = View.GONE
            }
        }
        // Filled once here so bothStopsVisible matches the journey from construction on;
        // onFlyoutShown fills them again.
        updateStopViews()
    }

    override fun createContentView(container: ViewGroup): View? {
        // Same flag as in updateStopViews, so the content area is returned only when its views are
        // filled.
        return if (trainParams?.stationInfos == true) {
            contentView
        } else {
            null
        }
    }

    override val fragment: Fragment?
        get() = null

    /** A journey flyout is tracked under its own name. */
    override val preferredState: PreferredState
        get() = PreferredState.LOCATION

    override val trackingName: String
        get() = journeyType

    /**
     * The button bar goes into the header slot, and the layout with signet and name into the
     * footer slot.
     */
    override val headerView: View
        get() = buttonBarView

    override val footerView: View
        get() = trainHeaderView

    /**
     * True only with stationInfos set and both a previous and a next stop.
     */
    override fun isFullscreen(): Boolean = bothStopsVisible

    override fun onFlyoutAdded(owner: LifecycleOwner) {
        super.onFlyoutAdded(owner)
        // The recenter button belongs to the map content, not to the flyout's own views; its icon
        // is kept so it can be restored after loading.
        recenterLayout = basicMapContent.findViewById(R.id.livemap_recenter_button)
        recenterButton = recenterLayout?.findViewById(R.id.recenter_journey_button)
        recenterIcon = recenterButton?.icon
        recenterProgress = recenterLayout?.findViewById(R.id.progress_load_journey)
        // The argument 1 makes this button turn following on.
        recenterButton?.setOnClickListener(createRecenterClickListener(this, 1))
        // Both the observer and the map-loaded callback are bound to the owner passed in here.
        mapViewModel.layerStateFlow.observe(owner, createLayerStateObserver(this))
        mapComponent.runWhenMapIsLoaded(createMapLoadedCallback(this))
    }

    override fun trackClosed(expanded: Boolean, needsData: Boolean) {
        super.trackClosed(expanded, needsData)
        // Reset to false; the map-loaded callback from onFlyoutAdded posts true again.
        MapLiveDataUtils.postValueOnUi(mapViewModel.mapDataLoaded, false)
        // Cancels any journey refresh still running from recenterOnJourney.
        recenterRunner.cancel()
        mapViewModel.removeFromMap(recenterJourney, MapDataStyling(true))
        recenterJourney = null
        // The nearby-journey parameters are posted again only when the caller reports that data is
        // needed (a stop of the screen); only a close ends the following.
        if (needsData) {
            journeyParams?.let { jp ->
                MapLiveDataUtils.postEvent(mapViewModel.nearbyJourneyEvents, jp)
            }
        } else {
            followTrainHandler.setFollowTarget(null)
        }
    }

    /**
     * Refreshes the stop views each time the flyout is shown.
     */
    override fun onFlyoutShown() {
        updateStopViews()
    }

    /**
     * Loads the journey's current position and animates the map camera to it.
     *
     * @param onSuccess Callback notified on success
     */
    fun recenterOnJourney(onSuccess: OnSuccessCallback) {
        // While loading, the recenter icon is swapped for a transparent drawable and the progress
        // is shown; the failure branches or the layer state observer undo this.
        val recenter = recenterButton
        if (recenter != null) {
            recenter.setIcon(ColorUtils.getDrawable(context, R.drawable.haf_transparent_background_checkable))
        }
        val progress = recenterProgress
        if (progress != null) {
            progress.visibility = View.VISIBLE
        }
        lifecycleScope.launch {
            // A refresh started earlier through this runner is cancelled before the new one runs.
            val result = recenterRunner.cancelPreviousThenRun {
                JourneyDetailsProvider(context).refreshJourney(journey.journey)
            }
            // Two failures lead to the same steps: no journey (the refresh failed) or a journey
            // without a position; both restore the button, dismiss the flyout and post the failure
            // message.
            val jp = result.getOrNull()
            if (jp != null) {
                if (jp.position != null) {
                    // Animated zoom onto the vehicle position at the map's current zoom factor.
                    val zoomPosition = ZoomPositionBuilder()
                        .setBoundsValue(jp.position)
                        .setIsAnimated(true)
                        .setZoomValue(mapViewModel.zoomFactorSource.value)
                    mapViewModel.zoomTo(zoomPosition)
                    // The progress stays visible here; the layer state observer hides it once the
                    // map reports FOLLOW.
                    onSuccess.onSuccess()
                } else {
                    recenterButton?.setIcon(recenterIcon)
                    recenterProgress?.visibility = View.GONE
                    mapViewModel.dismissFlyout()
                    mapViewModel.postMessage(R.string.haf_recenter_vehicle_fail)
                }
            } else {
                recenterButton?.setIcon(recenterIcon)
                recenterProgress?.visibility = View.GONE
                mapViewModel.dismissFlyout()
                mapViewModel.postMessage(R.string.haf_recenter_vehicle_fail)
            }
        }
    }

    /**
     * All four stay null until onFlyoutAdded finds them in the map content.
     */
    private var recenterButton: MaterialButton? = null
    private var recenterIcon: Drawable? = null
    private var recenterLayout: ConstraintLayout? = null
    private var recenterProgress: ProgressBar? = null

    /**
     * @param follow whether to enable or disable follow mode.
     */
    fun setFollowMode(follow: Boolean) {
        if (follow) {
            val callback: OnSuccessCallback = object : OnSuccessCallback {
                override fun onSuccess() {
                    val target = if (journey != null) LiveMapFocus.Target(journey) else null
                    followTrainHandler.startFollowing(target)
                }
            }

            // If the map already follows, following starts at once without a refresh.
            if (mapViewModel.layerStateFlow.value == MapLayerState.FOLLOW) {
                // map already in follow mode, no need to recenter
                callback.onSuccess()
            } else {
                recenterOnJourney(callback)
            }
        } else {
            // Turning off clears the follow target, then shows the journey at maxZoom, which is 0
            // without an icon config.
            followTrainHandler.setFollowTarget(null)
            val target = LiveMapFocus.Target(journey)
            followTrainHandler.showJourney(target, maxZoom)
        }
    }

    private fun updateStopViews() {
        // Without a config or with stationInfos false, the content view is left as is and
        // bothStopsVisible keeps its value.
        if (trainParams != null) {
            if (trainParams.stationInfos) {
                val from = journey.previousStop
                ViewUtils.setVisible(contentView.findViewById(R.id.view_train_flyout_prev_stop_line), from != null)
                val to = journey.nextStop
                ViewUtils.setVisible(contentView.findViewById(R.id.view_train_flyout_next_stop_line), to != null)
                ViewUtils.setVisible(
                    contentView.findViewById(R.id.view_train_flyout_divider_line),
                    from != null && to != null
                )
                // For example, a first stop has no previous stop, so this is false and the flyout
                // is not fullscreen.
                bothStopsVisible = from != null && to != null
                val date = journey.journeyDate
                if (from != null) {
                    val fromNameView = contentView.findViewById<TextView>(R.id.textview_train_flyout_prev_stop_name)
                    ViewUtils.setText(fromNameView, from.location.name)
                    val dHide = from.isDepartureHideTime
                    // The departure is shown unless hidden, and only when a planned or a real-time
                    // departure exists.
                    val dTime = if (!dHide) (from.departureTime != null || from.rtDepartureTime != null) else false
                    val fromDepView = contentView.findViewById<TextView>(R.id.textview_train_flyout_prev_stop_dep)
                    ViewUtils.setVisible(fromDepView, dTime)
                    val fromTimeView = contentView.findViewById<StopTimeView>(R.id.textview_train_flyout_prev_stop_time)
                    ViewUtils.setVisible(fromTimeView, dTime)
                    // The third setStop argument is true for the departure views and false for the
                    // arrival view.
                    if (fromTimeView != null && dTime) {
                        fromTimeView.setStop(from, date, true)
                    }
                    // The spoken description joins the stop name and the shown time, and is set
                    // only if all three views exist.
                    if (fromNameView != null && fromDepView != null && fromTimeView != null) {
                        fromNameView.setContentDescription(
                            context.getResources().getString(
                                R.string.haf_descr_map_flyout_previous_stop,
                                fromNameView.getText(),
                                fromTimeView.getText()
                            )
                        )
                    }
                }
                if (to != null) {
                    val toNameView = contentView.findViewById<TextView>(R.id.textview_train_flyout_next_stop_name)
                    ViewUtils.setText(toNameView, to.location.name)
                    val aHide = to.isArrivalHideTime
                    // The real-time arrival is used first, the planned one as fallback; either one
                    // makes the arrival visible.
                    val aTime = if (!aHide) (to.rtArrivalTime ?: to.arrivalTime) != null else false
                    val toArrView = contentView.findViewById<TextView>(R.id.textview_train_flyout_next_stop_arr)
                    ViewUtils.setVisible(toArrView, aTime)
                    val toArrTimeView = contentView.findViewById<StopTimeView>(R.id.textview_train_flyout_next_stop_arr_time)
                    ViewUtils.setVisible(toArrTimeView, aTime)
                    // Filled even when the arrival is hidden; only the visibility depends on
                    // aTime.
                    if (toArrTimeView != null) {
                        toArrTimeView.setStop(to, date, false)
                    }
                    val dHide = to.isDepartureHideTime
                    // With the STOP_DISPLAY_ONLY_ONE_TIME_IF_THE_SAME setting on and an arrival
                    // shown, the departure is hidden when planned times, real-time times and
                    // cancel flags all match; e.g. arrival and departure both 10:05 show one time,
                    // departure 10:07 shows both.
                    val dTime = if (!dHide) {
                        (to.rtDepartureTime ?: to.departureTime) != null &&
                                (
                                    !aTime ||
                                    !MainConfig.instance.getBoolean("STOP_DISPLAY_ONLY_ONE_TIME_IF_THE_SAME", false) ||
                                    to.arrivalTime != to.departureTime ||
                                    to.rtArrivalTime != to.rtDepartureTime ||
                                    to.isArrivalCanceled != to.isDepartureCanceled
                                )
                    } else {
                        false
                    }
                    ViewUtils.setVisible(contentView.findViewById(R.id.textview_train_flyout_next_stop_dep), dTime)
                    val toDepTimeView = contentView.findViewById<StopTimeView>(R.id.textview_train_flyout_next_stop_dep_time)
                    ViewUtils.setVisible(toDepTimeView, dTime)
                    if (toDepTimeView != null) {
                        toDepTimeView.setStop(to, date, true)
                    }
                    // The next stop's description uses the arrival time, not the departure time.
                    if (toNameView != null && toArrView != null && toArrTimeView != null) {
                        toNameView.setContentDescription(
                            context.getResources().getString(
                                R.string.haf_descr_map_flyout_next_stop,
                                toNameView.getText(),
                                toArrTimeView.getText()
                            )
                        )
                    }
                }
            }
        }
    }

    /** The flyout's follow button in its button bar. */
    private fun createRecenterButtonView(flyout: TrainFlyout): View? =
        flyout.buttonBarView.findViewById(R.id.button_map_flyout_train_follow)

    /** The follow button turns following the vehicle on, or off while the map follows it. */
    private fun createFollowClickListener(flyout: TrainFlyout) = View.OnClickListener {
        // Pressed while the map follows, it turns following off; otherwise it turns it on.
        flyout.setFollowMode(flyout.mapViewModel.layerStateFlow.value != MapLayerState.FOLLOW)
    }

    /** The map content's recenter button sets the follow mode: 1 centres the map on the vehicle and follows it. */
    private fun createRecenterClickListener(flyout: TrainFlyout, follow: Int) = View.OnClickListener {
        // A value of 1 turns following on; any other value turns it off.
        flyout.setFollowMode(follow == 1)
    }

    /**
     * Once the map follows the vehicle the recenter button shows its icon again instead of the
     * progress, and the follow button is checked while the map follows.
     */
    private fun createLayerStateObserver(flyout: TrainFlyout) = Observer<MapLayerState> { state ->
        val following = state == MapLayerState.FOLLOW
        (flyout.recenterButtonView as? Checkable)?.isChecked = following
        // When not following, the progress and icon are left as they are.
        if (following) {
            flyout.recenterProgress?.visibility = View.GONE
            flyout.recenterButton?.icon = flyout.recenterIcon
        }
    }

    /** The map has loaded the data the flyout shows. */
    private fun createMapLoadedCallback(flyout: TrainFlyout) = Runnable {
        // Posts true through postValueOnUi, as trackClosed does with false.
        MapLiveDataUtils.postValueOnUi(flyout.mapViewModel.mapDataLoaded, true)
    }

    inner class RouteDetailsClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Posts the whole journey as a feature event and tracks the press; the HIM indicator
            // and more button both lead here.
            MapLiveDataUtils.postEvent(mapViewModel.featureEvents, journey.journey)
            Webbug.trackEvent("mapflyout-routedetails-pressed")
        }
    }
}
