/*
 * Adapts the app's TrmService interface to the Trm SDK singleton. init must run first. It
 * initialises the SDK, wires in the ticketing and tracking bridges, pushes the current
 * take-me-there locations and keeps them updated from LiveData. It also sets the external id when
 * one is given. Banner calls build TrmExtParams from a location or a route, and the
 * single-location overload also attaches the temporary parameters collected by setTempParam. The
 * fragment, loyalty activity and loyalty banner calls return null or do nothing.
 */
package de.talnolor.trm

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.TrmExtParams
import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler
import de.talnolor.ticketing.TicketEosConnector
import talnolor.GeoPoint
import talnolor.Location
import talnolor.Tracker
import talnolor.TrackingBridgeImpl
import java.util.Locale

internal class SiemensTrmService: TrmService {

    private val trm: Trm = Trm.getInstance()
    /**
     * Set by setTempParam and kept until clearTempParams. Only the single-location addBanner reads
     * them.
     */
    private val tempParams = HashMap<String, String?>()

    override fun init(
        context: Context,
        connector: TicketEosConnector?,
        takeMeThereLive: LiveData<Map<String, String>>,
        takeMeThereCurrent: Map<String, String>,
        tracker: Tracker,
        trmUserId: String?
    ) {
        trm.init(context)
        trm.setTicketingBridge(TicketingBridge(context, connector))
        trm.setTrackingBridge(TrackingBridgeImpl(tracker))
        trm.updateTakeMeThereLocations(takeMeThereCurrent)
        // LiveData.observeForever must be called on the main thread, so init must be called there
        // too. With no lifecycle owner, the observer stays registered.
        takeMeThereLive.observeForever {
            trm.updateTakeMeThereLocations(it)
        }
        trmUserId?.let {
            trm.setExternalId("talnolor_uuid", it)
        }
    }

    override fun onAppClosed(context: Context) {
        trm.onAppClosed(context)
    }

    override fun getTrmFragment(context: Context, position: String): Fragment? = null

    override fun setTempParam(key: String, value: String?) {
        tempParams[key] = value
    }

    override fun clearTempParams() {
        tempParams.clear()
    }

    override fun callCampaignsActivity(
        context: Context,
        takeMeThereCurrent: Map<String, String>,
        title: String
    ) {
        // apply makes each setter act on campaignConfig, and featureInstance is read from it as
        // well. The whole config is set before startFeatureInstance launches the activity.
        trm.campaignConfig.apply {
            setActivityLabel(title)
            setShowShowcases(false)
            setShowFilterSort(true)
            setShowNearby(true)
            setShowMap(true)
            setActivityIsRoot(true)
            setActivityPackageName(context.packageName)
            updateTakeMeThereLocations(takeMeThereCurrent)
            trm.startFeatureInstance(featureInstance, context)
        }
    }

    override fun callCouponsActivity(context: Context, title: String) {
        trm.loyaltyHelper.startVoucherActivity(context, title)
    }

    override fun callEventsActivity(context: Context, title: String) {
        trm.inboxHelper.startPoiActivity(context, title)
    }

    override fun callNewsActivity(context: Context, title: String) {
        trm.inboxHelper.startInboxActivity(context, title)
    }

    override fun callLoyaltyActivity(context: Context) {
        // No-op
    }

    /**
     * Counts banners for the position's format in the device's current language. Any count above
     * zero means a banner is available.
     */
    override fun hasBanner(position: TrmBannerPosition): Boolean {
        return trm
            .campaignBannerHelper
            .getBannerCount(position.trmFormat(), Locale.getDefault().language) > 0
    }

    override fun addBanner(
        activity: Activity,
        container: ViewGroup,
        position: TrmBannerPosition,
        locationType: TrmLocationType,
        location: Location?
    ) {
        // A location is applied only when both location and its geoPoint are non-null. The
        // location type picks the SDK field that receives it, and any other type sets none.
        TrmExtParams().let {
            location?.geoPoint?.let { point ->
                val locationSet = LatLng(point.latitude, point.longitude)
                when (locationType) {
                    TrmLocationType.HOME -> it.setHomeLocation(locationSet)
                    TrmLocationType.DEPARTURE -> it.setBoardLocation(locationSet)
                    TrmLocationType.DESTINATION -> it.setDestination(locationSet)
                    else -> {}
                }
            }
            // Passing a copy keeps later setTempParam or clearTempParams calls from changing the
            // parameters already handed to the SDK.
            it.setExternalTemporaryParameters(HashMap(tempParams))
            trm.campaignBannerHelper.getBanner(
                position.trmFormat(),
                Locale.getDefault().language,
                container,
                -1,
                it,
                true,
                activity
            )
        }
    }

    override fun showPopup(
        activity: Activity,
        position: TrmBannerPosition,
        locationType: TrmLocationType,
        location: Location?
    ) {
        // The popup is requested with only the format, language and activity. No container view
        // and no extra parameters are passed.
        trm.campaignBannerHelper.getBanner(
            position.trmFormat(),
            Locale.getDefault().language,
            null,
            activity
        )
    }

    override fun addBanner(
        activity: Activity,
        container: ViewGroup,
        position: TrmBannerPosition,
        locations: List<GeoPoint>
    ) {
        TrmExtParams().let {
            // All locations form a single route
            it.setRoutes(listOf(locations.map { geo -> LatLng(geo.latitude, geo.longitude) }))
            trm.campaignBannerHelper.getBanner(
                position.trmFormat(),
                Locale.getDefault().language,
                container,
                -1,
                it,
                true,
                activity
            )
        }
    }

    override fun addLoyaltyBanner(context: Context, container: ViewGroup) {
        // No-op
    }

    /**
     * Token and message handling are passed straight to the SDK's Firebase handler.
     */
    override fun onNewFirebaseToken(context: Context, token: String?) {
        TrmFirebaseHandler.onNewToken(context, token)
    }

    override fun onFirebaseMessageReceived(context: Context, data: Map<String, String>) {
        TrmFirebaseHandler.onMessageReceived(context, data)
    }

}
