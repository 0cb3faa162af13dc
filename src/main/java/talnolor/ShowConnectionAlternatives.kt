/*
 * Loads a stored connection and builds an alternatives search from its endpoints and
 * reconstruction key. When asked, it replaces the origin with the place looked up from the
 * device's last known location. It then shows the result screen through the activity's navigation,
 * first installing the main stack if no stack is active.
 */
package talnolor

import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.awaitLastLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the connection for [key] and shows its alternatives. If [useLocation] is set and the current
 * location can be resolved, it is used as the origin of the request.
 */
suspend fun showConnectionAlternatives(
    activity: NavigationHostActivity,
    key: String,
    useLocation: Boolean
) {
    // Loading runs on the IO dispatcher and any exception becomes null. A null connection ends the
    // function without showing anything.
    val connection = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            ConnectionLoader.load(activity.applicationContext, key)
        }.getOrNull()
    } ?: return

    var request = ConnectionRequest2.Builder(null).apply {
        otherLocation = connection.arrivalLocation.location
        location = connection.departureLocation.location
        isAlternativeSearch = true
        requestType = ConnectionRequest2.RequestMode.ALTERNATIVES
        reconstructionKey = connection.reconstructionKey
    }.build()

    if (useLocation) {
        val lastLocation = LocationServiceFactory.getLocationService(
            activity.applicationContext
        ).awaitLastLocation()
        // Without a last location or a lookup result, the request stays as built from the
        // connection.
        val from = lastLocation?.point?.let { point ->
            LocationReverseLookup.lookup(activity.applicationContext, point, LocationType.COORDINATE, null)
        }
        if (from != null) {
            request = request.copy(from = from)
        }
    }

    val resultScreen = ResultScreenFactory.createResultScreen(request, false)

    // When no stack is active, the main stack is installed before the result screen is shown.
    if ((activity.navigation as NavigationState).stacks.activeStack == null) {
        val navigation = activity.navigation
        val stack = NavigationHostActivity.getMainStack()
        (navigation as NavigationState).setStack(stack)
    }

    (activity.navigation as NavigationState).show(resultScreen, 7)
}
