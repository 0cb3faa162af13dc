/*
 * Turns an incoming inter-app Uri into in-app navigation. isTimeSelectable picks a handler by the
 * Uri host, and for the "query" host also by the "method" parameter. Handlers read the parsed
 * query map and push screens on navigationController. The Boolean result tells whether the Uri was
 * handled. startTrainSearch packs the query values into a JourneyMatchRequestParams and hands it
 * to the train search overview screen as fragment arguments.
 */
package talnolor

import android.net.Uri
import android.os.Bundle
import android.util.Log

import de.talnolor.android.InterAppParser
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.navigationactions.TrainSearch
import de.talnolor.utils.JsonParcel

import java.util.HashMap

class InterAppUriHandler(activity: NavigationHostActivity, viewNavigation: TalnolorViewNavigation, uri: Uri)
    : InterAppParser(activity, viewNavigation, uri) {

    override fun getOptionsKey(): String = "journeyProducts"

    /**
     * Returns true when the host and parameters led to a screen. It returns false for an unknown
     * host, for a handler that declines, and for any exception, which is logged. For example,
     * "stboard" opens the board and returns true, while "foo" returns false.
     */
    override fun isTimeSelectable(): Boolean {
        val host: String? = uri.host
        val map: HashMap<String, String?> = InterAppParser.parseQueryParameters(uri)
        try {
            // a missing host fails here and is reported below
            return when (host!!) {
                "query" -> {
                    // With no method or "request", a connection search starts with only the map.
                    // "recon" and "storageRecon" return whatever startReconRequest reports. Any
                    // other method value falls back to opening the board.
                    when (val method = map["method"]) {
                        null, "request" -> {
                            startConnectionSearch(
                                map,
                                null,
                                null,
                                null
                            )
                            true
                        }
                        "recon", "storageRecon" -> startReconRequest(method, map)
                        else -> {
                            openBoard(map)
                            true
                        }
                    }
                }
                "stboard" -> {
                    openBoard(map)
                    true
                }
                "map" -> handleLocationRequest(map)
                "eos" -> showTicketScreen(map["screen"])
                "trainsearch" -> {
                    startTrainSearch(map)
                    true
                }
                "menu" -> executeNavigationAction(map["site"])
                "myprofile" -> executeNavigationAction("openid_login")
                "addresses" -> {
                    // Addresses are handled when the feature flag is on or when a navigation
                    // action tagged "openid_login" exists. If neither holds, nothing is pushed and
                    // the result is false.
                    var handled = FeatureFlags.instance.isAddressManagementEnabled()
                    handled = handled
                            || NavigationActionProvider.getActionByTag("openid_login") != null
                    if (handled) {
                        // With no tab on top, the main stack is removed before AddressesScreen is
                        // pushed.
                        if (navigationController.peekTab() == null) {
                            navigationController.remove(NavigationHostActivity.getMainStack())
                        }
                        navigationController.push(AddressesScreen(), 7)
                    }
                    handled
                }
                else -> false
            }
        } catch (e: Exception) {
            Log.e("InterAppParser", "Error while parsing Uri", e)
            return false
        }
    }

    /**
     * Builds a train search from the query map. A missing "input" becomes an empty string, and a
     * missing "station" leaves the following location null. Date and time are parsed from the same
     * map.
     */
    fun startTrainSearch(map: HashMap<String, String?>) {
        val input = map["input"] ?: ""
        var following: Location? = null
        map["station"]?.let {
            // A "station" value becomes a station Location that is marked for refinement. The copy
            // takes over the original's tag explicitly.
            val station = Location(name = it, type = LocationType.STATION)
            following = station.copy(isToRefine = true)
                    .also { copy -> copy.tag = station.tag }
        }
        val date = InterAppParser.parseDate(map)

        val time = InterAppParser.parseTime(map)

        // The request carries the UIC filter string from the feature flags and an empty product
        // mask, so it does not restrict products.
        val request = JourneyMatchRequestParams(
            input,
            date,
            time,
            following,
            FeatureFlags.instance.getString("TRAINSEARCH_UIC_FILTER"),
            ProductMask.EMPTY
        )
        val target = TrainSearchOverviewFragment()
        target.setArguments(
            Bundle().apply {
                // The request travels as a serialized JsonParcel under the key the result screen reads.
                putParcelable(
                    "request_params",
                    JsonParcel(
                        JsonParcel.Payload.FromSerializableX(request, JourneyMatchRequestParams.serializer())
                    )
                )
            }
        )

        navigationController.push(target, TrainSearch, 12)
    }

}
