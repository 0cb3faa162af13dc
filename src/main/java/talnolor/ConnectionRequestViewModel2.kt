/*
 * Holds the connection-request form's display state as LiveData, all rebuilt from the
 * NavigationConfig kept in requestParamsHolder. A change goes to the holder first, as a new copy
 * or as StateUpdateLambda. The refresh methods then read requestParams again and post texts,
 * hints, locations and flags. refreshViaText is the broad refresh: it runs the departure, target,
 * date-time and request-now refreshes and also sets the via, current-location and no-departure
 * values. The constructor runs it once, so these fields start with values. optionsConfig is
 * derived separately by multiMapLiveData from the holder's liveData and the device routes.
 */
package talnolor

import android.content.Context
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.history.asSmart
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.postEvent
import java.util.ArrayList
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.LocalDateTime

class ConnectionRequestViewModel2 @JvmOverloads constructor(
    val context: Context,
    val requestParamsHolder: RequestHolder<NavigationConfig> = SearchRequestFactory
) {

    var dirty: Boolean = false

    val isBusy = MutableLiveData(false)

    val departureText = MutableLiveData<CharSequence?>()

    val departureLocation = MutableLiveData<Pair<Int, Any?>?>()

    val departureHint = MutableLiveData<Text?>()

    val departureDateTime = MutableLiveData<Spanned?>()

    val departureDescription = MutableLiveData<Text?>()

    /**
     * This is the same MutableLiveData object as departureDescription, not a copy, so a post to
     * either shows through both; dateTimeHiddenData is shared with dateTimeHidden the same way.
     */
    val departureDescriptionData: MutableLiveData<Text?> = departureDescription

    val dateTimeHidden = MutableLiveData(true)

    val dateTimeHiddenData: MutableLiveData<Boolean> = dateTimeHidden

    val enabled = MutableLiveData(true)

    val hasVia = MutableLiveData<Boolean?>()

    val viaText = MutableLiveData<Text?>()

    /**
     * Recomputed on each viaText change: a via text is wrapped in the additional-stops
     * description, and null gives the plain via hint.
     */
    val viaHint = LiveDataMapper.map(viaText) {
        if (it != null) Text.FromResource(
            R.string.haf_descr_connectionrequestscreen_additional_stops,
            it
        )
        else Text.FromResource(R.string.haf_via_hint)
    }

    val targetText = MutableLiveData<CharSequence?>()

    /**
     * Nothing is stored here: each read fetches the holder's current params, so reads after
     * requestParamsHolder.update see whatever the holder holds by then.
     */
    val requestParams: NavigationConfig
        get() = requestParamsHolder.params

    val targetLocation = MutableLiveData<Pair<Int, Any?>?>()

    val targetHint = MutableLiveData<Text?>()

    val swapEnabled = MutableLiveData(false)

    val optionsVisible = MutableLiveData<Boolean?>()

    val currentLocation = MutableLiveData<Pair<Int, Any?>?>()

    val hasNoDeparture = MutableLiveData<Boolean?>()

    /**
     * set to true when REQUEST_NOW_BUTTON_SHOW flag is enabled and a request time is set
     */
    val requestNowVisible = MutableLiveData<Boolean?>()

    val viaOverviewVisible = MutableLiveData<Boolean?>()

    /**
     * Combines the holder's params with the device routes, or with a flow of an empty list when
     * MainConfig has device routes off; that check runs once, when the view model is built.
     * navigationConfig is force-unwrapped, so a null params value throws.
     */
    val optionsConfig =
        multiMapLiveData(
            requestParamsHolder.liveData,
            FlowLiveData.asLiveData(
                if (MainConfig.instance.isDeviceRouteEnabled()) AppStartup.instance.deviceRouteManager.routes
                else flowOf(listOf()),
                0L,
                3
            )
        ) { navigationConfig, routeConfig ->
            val shortDescription = GlobalOptimizeBuilder(navigationConfig!!)
                .getShortDescription(context, let {
                    // The device-segment string is chosen when any non-null route begins at the
                    // request's start or ends at its target; with no routes, or none matching, the
                    // generic route-options string is used.
                    if (routeConfig.orEmpty().any { config ->
                            config != null &&
                                    (config.isDeviceRouteBegin(navigationConfig.start) || config.isDeviceRouteEnd(
                                navigationConfig.target
                            ))
                        }) R.string.haf_routing_segment_start_device
                    else R.string.haf_route_options_short
                })
            // A null first element gives an unchecked button and a hidden description, false gives
            // unchecked but shown, and true gives checked and shown with the options-set content
            // description. swipeEnabled follows the location service when the start is the current
            // position, and otherwise is true only when a target is set.
            val hasOptions = shortDescription.getFirst() as Boolean?
            OptionDescriptionConfig(
                hasOptions ?: false,
                hasOptions != null,
                Text.FromResource(
                    if (hasOptions == true) R.string.haf_descr_connectionrequestscreen_options_set
                    else R.string.haf_descr_connectionrequestscreen_options_not_set
                ),
                shortDescription.getSecond(),
                if (navigationConfig.start?.type == LocationType.CURRENT_POS) LocationPermissionChecker.isCurrentLocationServiceActivated(
                    context
                ) else navigationConfig.target != null
            )
        }

    val descriptionShown = MutableLiveData<Boolean?>()

    /**
     * The names the planner's presenter sets the form's states by: the header binds the start
     * field's selected and focused states to enabled and hasVia, the target field's to swapEnabled
     * and optionsVisible, and its controls' disabled state to isBusy.
     */
    val startFieldSelected: MutableLiveData<Boolean> get() = enabled
    val startFieldFocused: MutableLiveData<Boolean?> get() = hasVia
    val targetFieldSelected: MutableLiveData<Boolean> get() = swapEnabled
    val targetFieldFocused: MutableLiveData<Boolean?> get() = optionsVisible
    val loading: MutableLiveData<Boolean> get() = isBusy
    val departureDescriptionLive: MutableLiveData<Text?> get() = departureDescription
    val dateTimeHiddenLive: MutableLiveData<Boolean> get() = dateTimeHidden

    /** Whether a screen shows the form (set by the planner screen once its header is bound). */
    var viewAttached = false

    val locationPermissionChecker = lazy { LocationPermissionChecker(context) }

    /**
     * Initialisers run in declaration order, so this block must stay below every property that
     * refreshViaText reads, locationPermissionChecker included.
     */
    init {
        refreshViaText()
    }

    fun setRequestTime(time: LocalDateTime?) = updateRequest(time)

    /** Asks the planner's actions to start the search (an outside trigger, see [SearchTriggerEvents]). */
    val searchTrigger = MutableLiveData<Event<Unit>>()

    fun triggerSearch() = searchTrigger.postEvent()

    /**
     * A location of the form (start, a via or target) dragged onto another: the two change places.
     */
    fun locationSwitchedDragAndDrop(dragged: Location, target: Location) {
        // Lines the form up as start, vias, target, swaps the two entries found by equality and
        // splits the list again. Example: start A, vias [B], target C; dropping C on A gives [C,
        // B, A], so start is C, via B, target A. indexOf takes the first equal entry, and dropping
        // a location on itself changes nothing.
        val locations = (listOf(requestParams.start) + requestParams.vias + listOf(requestParams.target)).toMutableList()
        val from = locations.indexOf(dragged)
        val to = locations.indexOf(target)
        // If either location is not in the form, nothing changes.
        if (from < 0 || to < 0) return
        locations[from] = target
        locations[to] = dragged
        // The copy is built from the holder's params, which are still unchanged at this point.
        // Both swapped locations are non-null, so filterNotNull only narrows the middle slice to
        // the vias type.
        requestParamsHolder.update(
            requestParams.copy(start = locations.first(), target = locations.last(), vias = locations.subList(1, locations.size - 1).filterNotNull())
        )
        refreshViaText()
    }

    fun updateRequest(time: LocalDateTime?) {
        // Afterwards only the date-time values and the request-now button are refreshed, reading
        // the params again from the holder.
        requestParamsHolder.update(StateUpdateLambda(time))
        refreshDateTime()
        refreshRequestNowButton()
    }

    fun refreshViaText() {
        refreshDeparture()
        refreshTarget()
        viaText.postValue(
            requestParams.vias.toCollection(ArrayList()).let {
                // No vias posts null, which viaHint turns into the plain hint. One via shows its
                // smart title, or its name when there is no title. Two or more show only the
                // count, such as 3.
                if (it.isEmpty()) null
                else if (it.size == 1)
                    Text.FromResource(
                        R.string.haf_via_overview_description_single,
                        it[0].asSmart().title ?: it[0].name
                    )
                else Text.FromResource(
                    R.string.haf_via_overview_description_multiple,
                    it.size
                )
            }
        )
        // A current position is built only when all location permissions are granted; otherwise
        // the drag-and-drop tag is posted with null.
        val currentPosition = if (locationPermissionChecker.value.areAllPermissionsGranted())
            LocationUtils.createCurrentPosition(context) else null
        currentLocation.postValue(Pair(R.id.tag_drag_and_drop, currentPosition))
        // hasNoDeparture and dateTimeHidden both follow whether departureName is null.
        hasNoDeparture.postValue(requestParams.departureName == null)
        refreshDateTime()
        refreshRequestNowButton()
    }

    data class OptionDescriptionConfig(
        val optionsButtonChecked: Boolean,
        val descriptionVisible: Boolean,
        val optionsButtonContentDescription: Text.FromResource,
        val descriptionText: CharSequence?,
        val swipeEnabled: Boolean
    )

    fun refreshDateTime() {
        departureDateTime.postValue(
            StringUtils.getDepartureDateTimeText(
                context,
                requestParams.requestTime,
                requestParams.isDeparture
            )
        )
        departureDescription.postValue(
            Text.FromString(
                StringUtils.getDepartureDateTimeDescription(
                    context,
                    requestParams.requestTime,
                    requestParams.isDeparture
                )
            )
        )
        dateTimeHidden.postValue(requestParams.departureName == null)
    }

    /**
     * The flag read passes true as its default; a null request time always hides the button.
     */
    fun refreshRequestNowButton() {
        requestNowVisible.postValue(
            FeatureFlags.instance.getBoolean("REQUEST_NOW_BUTTON_SHOW", true)
                    && requestParams.requestTime != null
        )
    }

    fun refreshDeparture() {
        val text = StringUtils.getDepartureText(requestParams.departureName, requestParams.start)
        departureText.postValue(text)
        departureLocation.postValue(Pair(R.id.tag_drag_and_drop, requestParams.start))
        // A departure text gives a trip-from description; without one, the origin entry of
        // locationHints is used, and the generic start hint when that is missing too.
        departureHint.postValue(
            if (text != null) Text.FromResource(
                R.string.haf_descr_connectionrequestscreen_trip_from,
                text
            ) else requestParamsHolder.locationHints.value?.get(LocationOption.ORIGIN)?.let { Text.FromString(it) }
                ?: Text.FromResource(R.string.haf_hint_start)
        )
    }

    fun refreshTarget() {
        val target = requestParams.target?.asSmart()?.title
        targetText.postValue(target)
        targetLocation.postValue(Pair(R.id.tag_drag_and_drop, requestParams.target))
        // Same fallback order as the departure hint, using the destination entry of locationHints
        // and then the generic target hint.
        targetHint.postValue(
            target?.let { Text.FromResource(R.string.haf_descr_connectionrequestscreen_trip_to, it) }
                ?: requestParamsHolder.locationHints.value?.get(LocationOption.DESTINATION)?.let { Text.FromString(it) }
                ?: Text.FromResource(R.string.haf_hint_target)
        )
    }
}
