/*
 * Holds the live journey markers in a concurrent map keyed by string. On each refresh it positions
 * every marker that has a journey at the current time, then hands it either to a main-thread
 * update task or to a removal continuation. A followed marker is kept whatever the visibility or
 * viewport. Icons are rebuilt only when their hash changes. Nothing refreshes until viewportRect
 * is set, and clearState stops the runner and drops pending markers.
 */
package talnolor

import android.content.Context

import de.talnolor.android.R
import de.talnolor.data.GeoRect
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.marker.MapMarker
import de.talnolor.utils.GraphicUtils

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Manages the journey markers shown on the map.
 */
class AnimationManager(
    val context: Context,
    val mapComponent: MapComponent,
    val followTrainHandler: FollowTrainHandler
) {

    var followMode: FollowMode? = null

    var iconResolver: LiveMapIconFactory? = null
    var liveMapFilter: ConnectionJourneyFilter? = null
    var liveMapState: LiveMapSettings? = null
    var liveMapConfig: LiveMapConfig? = null
    var viewportRect: GeoRect? = null
    var followTrainEnabled: Boolean? = null
    var followedTrainKey: String? = null
    var followedIconHash: Int? = null
    
    val pendingMarkers = ArrayList<Any>()

    val throttle = PhasedJobRunner()

    /**
     * Concurrent so the suspending loop in refreshMarkers can iterate while other code adds or
     * removes entries, without a ConcurrentModificationException.
     */
    val markers: ConcurrentHashMap<String, MapMarker> = ConcurrentHashMap<String, MapMarker>()

    private val markerIconCache by lazy(MarkerIconCacheInitializer(0, this))

    suspend fun refreshMarkers() {
        val currentViewportRect = viewportRect ?: return
        val currentTime = CalendarTime(0).toMillis()
        // One-element array handed to pointAt for every marker and never reset between markers;
        // whatever pointAt leaves in it is passed on to the add task.
        val jpi = intArrayOf(0)
        markers.forEach {
            val (key, marker) = it
            val journey = marker.journeyParams?.journey ?: return@forEach
            val product = marker.journeyParams?.livemapProduct
            val pointAt = journey.pointAt(currentTime, jpi, true)
            // Example: a marker outside the viewport is normally removed, but if its key equals
            // followedTrainKey it stays and is updated anyway.
            if ((isVisible(liveMapConfig, liveMapState, liveMapFilter) && currentViewportRect.contains(pointAt) && (product == null || product.enabled)) || isFollowed(key)) {
                // Markers that the map component doesn't report as journey markers are left
                // untouched here.
                if (mapComponent.hasJourneyMarker(marker)) {
                    withContext(Dispatchers.Main, AddJourneyMarkerTask(jpi[0], journey, pointAt, marker, this@AnimationManager))
                    if (isFollowed(key) && (followTrainHandler.shouldFollow() || followMode == FollowMode.FOLLOW)) {
                        withContext(Dispatchers.Main, FollowTrainTask(this@AnimationManager, key))
                    }
                }
            } else {
                followMarker(marker, key)
            }
        }
    }

    suspend fun updateMarkerIcon(
        marker: MapMarker,
        hb: LiveJourney?,
        resolver: LiveMapIconFactory?
    ) {
        if (hb == null) {
            return
        }
        withContext(Dispatchers.Main, LoadMarkerIconTask(marker, hb))
        val iconHash: Int? = marker.journeyParams?.iconHash
        val livemapProduct: LivemapProduct = marker.journeyParams?.livemapProduct ?: return
        // Once the marker has a product, a non-null resolver is required, otherwise the !! throws.
        val res = resolver!!
        val newIconHash = res.computeIconHash(livemapProduct, hb)
        // The icon is rebuilt only when no hash is stored yet or the stored hash differs.
        if (iconHash == null || iconHash != newIconHash) {
            val icon = res.getDrawableResultForProd(livemapProduct, hb, liveMapFilter?.isConnectionLive() == true)
            val iconSize = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_livemap_product_icon_size)
            val bitmap = if (icon.resId != 0) {
                GraphicUtils.getScaledBitmapOrNull(context, icon.resId, iconSize)
            } else {
                icon.bitmap?.let { GraphicUtils.scale(it, iconSize) }
            }
            if (isVisible(liveMapConfig, liveMapState, liveMapFilter)) {
                withContext(Dispatchers.Main, ApplyMarkerIconTask(marker, this@AnimationManager, hb, bitmap))
            }
            // Stored even when the icon was not applied because the map was hidden, so a later
            // call with an unchanged hash skips the rebuild.
            marker.journeyParams?.iconHash = newIconHash
        }
    }

    fun clearState() {
        throttle.stop()
        pendingMarkers.clear()
    }

    /**
     * False for a null key or when no train is followed.
     */
    fun isFollowed(key: String?) = key != null && (followedTrainKey?.equals(key) == true)

    suspend fun followMarker(marker: MapMarker, key: String) {
        withContext(Dispatchers.Main, RemoveMarkerContinuation(this@AnimationManager, marker.journeyParams?.journey, marker, key))
    }

}
