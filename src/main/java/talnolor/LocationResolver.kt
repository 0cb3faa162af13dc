/*
 * Resolves each location in a request's parameter object one at a time, then stores the resolved
 * set back into that object and calls finish. start (or run) reads the location map from item and
 * walks its keys with an iterator. resolveNext handles one key: a current-position entry goes to a
 * CurrentPositionResolver, an entry that needs no refinement passes straight through, and any
 * other entry goes through a validation request whose results may open a verification screen. Each
 * accepted result is written back under its key, added to History, and triggers the next key. A
 * missing result, an empty or failed validation, or cancellation ends the walk through
 * callback.onResolved. The map, iterator and current key are only set once start runs, so
 * resolveNext must not be called before it.
 */
package talnolor

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.app.AppPreferences as AppMode
import de.talnolor.data.history.History
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.getLocation
import de.talnolor.utils.putLocationList
import talnolor.LocationSearchCallback as LocationSearchResult
import talnolor.LocationValidationTask as ConnectionRequest
import talnolor.PermissionDialogProvider as RequestHolder

open class LocationResolver<T : TalnolorRequestParams>(
    activity: FragmentActivity,
    lifecycle: LifecycleOwner,
    navigation: TalnolorViewNavigation,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    fragmentManager: FragmentManager,
    item: TalnolorRequestParams,
    callback: LocationResolver.ResolutionCallback
) :
    ResponseCallback, CancelableTask2, Runnable {
    @JvmField
    val activity: FragmentActivity
    val lifecycle: LifecycleOwner
    val navigation: TalnolorViewNavigation
    val permissionLauncher: ActivityResultLauncher<Array<String>>
    val fragmentManager: FragmentManager
    @JvmField
    val callback: ResolutionCallback
    /**
     * Null until start fills it from item. onLocationResult replaces values under existing keys,
     * and the whole map goes to withLocations once every key is done.
     */
    var locationsByKey: MutableMap<String, Location?>? = null
    var remainingKeys: MutableIterator<String>? = null
    /**
     * Key and original location of the step in progress. Results are stored under currentKey, and
     * error callbacks report currentLocation.
     */
    var currentKey: String? = null
    var currentLocation: Location? = null
    var positionResolver: CurrentPositionResolver? = null
    /**
     * When true, start reports CANCELED at once, and resolveNext starts no further work. No
     * callback and no finish follow from resolveNext in that case.
     */
    var cancelled = false

    @JvmField
    var item: T
    /**
     * Every branch leads back to onLocationResult, either directly, through the position resolver
     * or through the validation listener, and that call runs resolveNext again, so keys are
     * handled strictly in sequence. Example online: a station key with isToRefine false is
     * accepted at once, then a CURRENT_POS key starts the position resolver, and when it delivers
     * a location the iterator is empty, so item is rebuilt and finish runs.
     */
    fun resolveNext() {
        if (remainingKeys!!.hasNext()) {
            currentKey = remainingKeys!!.next()
            currentLocation = locationsByKey!![currentKey!!].also { currentLocation = it }
            if (!cancelled) {
                // in offline mode every location except stations is validated
                val forceValidation =
                    AppMode.getInstance().isOffline && currentLocation!!.type != LocationType.STATION
                // forceValidation takes precedence, so offline even a CURRENT_POS entry goes to
                // the validation request instead of the position resolver.
                if (!forceValidation && currentLocation!!.type == LocationType.CURRENT_POS) {
                    positionResolver =
                        CurrentPositionResolver(activity, permissionLauncher, RequestHolder(activity), this, 100)
                            .setShowWaitDialog(false)
                            .setShowErrorDialog(false)
                            .setHandleLocationServiceError(true)
                    // The position arrives later on another thread through onResult.
                    positionResolver!!.startOnNewThread()
                } else if (!currentLocation!!.isToRefine && !forceValidation) {
                    // Reuses the stored location unchanged, so the next key is handled on this
                    // same call stack.
                    onLocationResult(0, currentLocation)
                } else {
                    val validationRequest =
                        ValidationRequest(currentLocation)
                    val params = RequestParamsFactory.create(activity)
                    val request = ConnectionRequest(params, validationRequest, null)
                    request.setListener(ResolverCallbackImpl())
                    // Validation results arrive in ResolverCallbackImpl.
                    request.start()
                }
            }
        } else {
            // Reached after the last key. item becomes a copy holding the resolved map before
            // finish is called.
            @Suppress("UNCHECKED_CAST")
            item = item.withLocations(locationsByKey) as T
            finish()
        }
    }

    /**
     * Runs once per completed walk, after item already holds the resolved locations.
     */
    open fun finish() {
        throw NullPointerException()
    }

    open fun start() {
        if (cancelled) {
            callback.onResolved(item, ValidationError.CANCELED, null)
            return
        }
        locationsByKey = item.getLocationMap(0)
        remainingKeys = locationsByKey!!.keys.iterator()
        resolveNext()
    }

    override fun onResult(errorCode: Int, location: Location?) = onLocationResult(errorCode, location)

    /**
     * A non-null result replaces the entry and continues the walk. A null result stops it: code
     * 100 reports CURRENT_POSITION_UNKNOWN and any other code reports LOCATION_UNKNOWN, together
     * with the entry still stored under the current key.
     */
    fun onLocationResult(i: Int, result: Location?) {
        if (result != null) {
            locationsByKey!![currentKey!!] = result
            History.add(result)
            resolveNext()
        } else {
            callback.onResolved(
                item,
                if (i == 100) ValidationError.CURRENT_POSITION_UNKNOWN else ValidationError.LOCATION_UNKNOWN,
                locationsByKey!![currentKey]
            )
        }
    }

    /**
     * Lets the resolver be posted as a Runnable, with the same effect as calling start.
     */
    override fun run() {
        start()
    }

    interface ResolutionCallback : ResolutionListener

    inner class ResolverCallbackImpl : ResolverCallback {
        override fun onResults(list: List<Location>) {
            // No match reports LOCATION_UNKNOWN, and a single match is accepted as is. Two or more
            // matches let the user pick one on a LocationVerifyFragment.
            when (list.size) {
                0 -> callback.onResolved(
                    item,
                    ValidationError.LOCATION_UNKNOWN,
                    currentLocation
                )
                1 -> onLocationResult(0, list[0])
                else -> {
                    val fragment = LocationVerifyFragment()
                    val args = Bundle()
                    args.putSerializable(
                        RESULT_KEY,
                        LocationSearchResult(
                            0,
                            REQUEST_VERIFY_LOCATION,
                            TAG
                        )
                    )
                    args.putLocationList(INPUT_LIST, list)
                    fragment.arguments = args
                    // The choice returns as a fragment result under TAG while lifecycle is active.
                    // The location read from RESULT_KEY goes to onLocationResult, so if the bundle
                    // yields no location, the walk ends with LOCATION_UNKNOWN.
                    fragmentManager.setFragmentResultListener(
                        TAG,
                        lifecycle
                    ) { _, result -> onLocationResult(0, result.getLocation(RESULT_KEY)) }
                    navigation.showScreen(fragment, 7)
                }
            }
        }

        override fun onEmpty() {}
        override fun onCancel() {
            callback.onResolved(
                item,
                ValidationError.CANCELED,
                currentLocation
            )
        }

        /**
         * Any request error is reported as LOCATION_UNKNOWN, and the RequestError detail is not
         * passed on.
         */
        override fun onError(error: RequestError) {
            callback.onResolved(
                item,
                ValidationError.LOCATION_UNKNOWN,
                currentLocation
            )
        }
    }

    companion object {
        private const val REQUEST_VERIFY_LOCATION = 200
        /**
         * Used twice: as the argument key for the search descriptor and as the key for reading the
         * chosen location from the fragment result.
         */
        private const val RESULT_KEY = "LocationSearch.LocationResult"
        private const val TAG = "requestValidator"
        private const val INPUT_LIST = "LocationVerify.resultList"
    }

    init {
        this.activity = activity
        this.lifecycle = lifecycle
        this.navigation = navigation
        this.permissionLauncher = permissionLauncher
        this.fragmentManager = fragmentManager
        this.callback = callback
        // Unchecked cast: a parameter object that is not really a T fails only where it is used as
        // T.
        @Suppress("UNCHECKED_CAST")
        this.item = item as T
    }
}
