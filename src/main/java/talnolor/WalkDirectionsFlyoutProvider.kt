/*
 * Fullscreen, non-dismissible flyout listing walking directions for one section, with a footer and
 * optional button. onFlyoutAdded wires camera and highlight observers, creates the location-follow
 * controller and, on first attach, may zoom to the walk bounds and re-add the connection.
 * trackClosed undoes this: it clears selection and highlight, hides the button, optionally removes
 * the connection and stops following. isAttached and wasRemovedFromMap carry state between these
 * two calls, so a remove on hide is paired with a re-add on the next show.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.flyout.BaseFlyoutProvider
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.livedata.observeEvent

@SuppressLint("InflateParams")
public class WalkDirectionsFlyoutProvider(
        context: Context,
        val originalConnection: Connection,
        val section: GisConSection,
        val mapViewModel: MapViewModel,
        val mapComponent: MapComponent,
        val removeOnHide: Boolean,
        val isCompact: Boolean,
        val scrollToBounds: Boolean,
        val basicMapContent: BasicMapContent
) : BaseFlyoutProvider(context) {

    /**
     * Guards the first-attach work so repeated onFlyoutAdded calls without a close in between do
     * not zoom or re-add twice.
     */
    var isAttached = false
    var wasRemovedFromMap = false

    /**
     * Assigned only in onFlyoutAdded, so trackClosed before any add throws on access.
     */
    lateinit var followCurrentPositionHandler: LocationFollowController

    var lastRatio = 0f
    var pendingBounds: GeoPoint? = null
    var lastBounds: GeoPoint? = null

    /**
     * Bounds are computed once on first use by WalkBoundsProvider and reused for every zoom.
     */
    private val bounds: Array<GeoPoint> by lazy(WalkBoundsProvider(this))
    private val button: Button? by lazy(FlyoutButtonProvider(context, this))

    override fun isAutoExpand(): Boolean = false

    override val preferredState: FlyoutMode = FlyoutMode.LIST

    private val footer: View by lazy(FooterViewProvider(context, this))

    override fun isFullscreen(): Boolean = true

    override fun isDismissible(): Boolean = false

    override fun createContentView(container: ViewGroup): View? {
        val view = LayoutInflater.from(context).inflate(
            R.layout.haf_flyout_walk_directions_content, container, false)
        val list = view.findViewById<CustomListView>(R.id.list_walk_directions)
        // A layout without the list still returns the inflated view, just without adapter or click
        // handling.
        if (list != null) {
            list.setAdapter(WalkDirectionsAdapter(section, list.context))
            list.setOnItemClickListener(WalkDirectionClickListener(this))
        }
        return view
    }

    override fun getContentFragment(): androidx.fragment.app.f? = null

    override fun getHeaderView(): View? = null

    override fun getFooterView(): View = footer

    override fun onFlyoutAdded(owner: androidx.lifecycle.LifecycleOwner) {
        super.onFlyoutAdded(owner)
        mapViewModel.cameraLive.observeEvent(this, WalkDirectionsFlyoutProvider::class.java.name, CameraEventHandler(this))
        mapViewModel.highlightPointLive.observe(this, HighlightPointObserver(this))

        followCurrentPositionHandler = LocationFollowController(mapViewModel, owner, context, originalConnection,
                FollowPositionCallback(this), IndexedCallback(2, this))

        if (!isAttached) {
            isAttached = true
            // Posted to the footer so the zoom runs after onFlyoutAdded returns instead of inside
            // it.
            if (scrollToBounds) getFooterView().post(this::zoomToBounds)
            if (wasRemovedFromMap) {
                // add the connection back to the map
                mapViewModel.addToMapAsync(originalConnection)
            }
        }
        button?.setOnClickListener(WalkButtonClickListener(this))
    }

    override fun trackClosed(userInitiated: Boolean, animate: Boolean) {
        super.trackClosed(userInitiated, animate)
        // Closing deselects the connection and clears the highlight regardless of whether the
        // flyout was attached.
        updateValue(mapViewModel.connectionSelected, null)
        mapViewModel.setHighlightPoint(null)
        button?.visibility = View.GONE
        // The connection is removed only once per attach, and wasRemovedFromMap stays true until a
        // later onFlyoutAdded re-adds it.
        if (isAttached) {
            if (removeOnHide) {
                // remove the connection from the map
                mapViewModel.removeFromMap(originalConnection)
                wasRemovedFromMap = true
            }
            isAttached = false
        }
        followCurrentPositionHandler.stopFollowing()
    }

    public fun getScreenHeightRatio(): Float {
        // Twice the footer height divided by the flyout container height, or the screen height
        // when no container is found; e.g. footer 100 px in a 1000 px container gives 0.2.
        val listHeight = 2f * getFooterView().measuredHeight
        return listHeight / (findFlyoutContainer(getFooterView())?.measuredHeight
                ?: context.resources.displayMetrics.heightPixels)
    }

    /**
     * Zooms with animation to the lazily computed bounds, leaving the zoom level unset and
     * reporting completion to ZoomCallback.
     */
    fun zoomToBounds() {
        mapViewModel.zoomTo(ZoomPositionBuilder()
                .setZoomValue(null)
                .setIsAnimated(true)
                .setBoundsValue(*bounds)
                .setCallback(ZoomCallback(this))
        )
    }
}
