/*
 * Keeps the map camera on the user's position while following is active, and tears that mode down
 * again. While following is true, each fix delivered for locationRequest moves the camera using
 * the current bearing. Following ends when fixes stay too inaccurate, when the location service
 * disconnects, or when the lifecycle pauses. stopFollowing handles every exit: it notifies
 * followingStateChange, recenters, cancels the location request, detaches the compass listeners,
 * and restores the route width and position marker. The lifecycle observer registered in init
 * removes itself on destroy and recenters once after a pause.
 */
package de.talnolor.maps.utils

import android.animation.ValueAnimator
import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.ILocationServiceListener
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.request.LocationServiceRequest

import haf.BearingListenerAdapter
import haf.BearingModeSetter
import haf.Callback0
import haf.Callback1
import haf.CompassAccuracyListenerImpl
import talnolor.Connection
import haf.GeoPoint2
import haf.PreferenceStore
import haf.RouteWidthUpdateListener

class FollowCurrentPositionHandler(
    mapViewModel: MapViewModel,
    lifecycleOwner: LifecycleOwner,
    private val context: Context,
    connection: Connection?,
    recenterCamera: Callback0<Unit>,
    followingStateChange: Callback1<Boolean, Unit>
) {

    private val mapViewModel: MapViewModel
    private val connection: Connection?
    private val recenterCamera: Callback0<Unit>
    private val followingStateChange: Callback1<Boolean, Unit>

    private var paused: Boolean = false
    private var wasPaused: Boolean = false
    /**
     * Holds the time in ms of the first fix in the current run of inaccurate fixes, and is null
     * while fixes are accurate.
     */
    private var inaccurateSince: Long? = null
    /**
     * Gates onLocationFound and stopFollowing; in this class only stopFollowing changes it.
     */
    private var following: Boolean = false
    /**
     * Used as the camera bearing for each accurate fix.
     */
    private var bearing: Float = 0f

    /**
     * The route widths and the animation length are read from resources once, in init.
     */
    private val routeWidth: Float
    private val routeWidthInFollowMode: Float
    private val animationDuration: Long

    /**
     * Each is created once and passed to the BearingProvider removal calls in stopFollowing, so
     * these same instances must be the ones that were registered.
     */
    private val compassAccuracyListener: BearingProvider.CompassAccuracyListener
    private val bearingChangeListener: BearingProvider.BearingChangeListener

    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            lifecycleOwner.lifecycle.removeObserver(this)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            // Set before stopFollowing, so onResume recenters even when following was already off.
            wasPaused = true
            stopFollowing()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // Only a resume that follows a pause recenters; the first resume after registration
            // does not.
            if (wasPaused) {
                wasPaused = false
                recenterCamera()
            }
        }
    }
    /**
     * Built once, so that cancelRequest in stopFollowing receives the same request object.
     */
    private val locationRequest: LocationServiceRequest

    init {
        this.mapViewModel = mapViewModel
        this.connection = connection
        this.recenterCamera = recenterCamera
        this.followingStateChange = followingStateChange
        routeWidth = context.resources.getDimension(R.dimen.haf_map_route_width)
        routeWidthInFollowMode = context.resources.getDimension(R.dimen.haf_map_route_width_in_follow_mode)
        animationDuration = context.resources.getInteger(R.integer.haf_map_animation_duration).toLong()
        compassAccuracyListener = CompassAccuracyListenerImpl(this)
        bearingChangeListener = BearingListenerAdapter(this, 7)
        locationRequest = buildRequest()
        // Registered last, after every field the observer callbacks use has been assigned.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    private fun buildRequest(): LocationServiceRequest {
        return LocationServiceRequest(object: ILocationServiceListener {
            override fun onError(type: ILocationServiceListener.ErrorType?) {
                // Other error types leave following on.
                if (type == ILocationServiceListener.ErrorType.SERVICE_DISCONNECTED) {
                    stopFollowing()
                }
            }

            override fun onLocationFound(gpsPositioning: GeoPositioning?) {
                gpsPositioning?.let {
                    // Fixes that arrive while not following are ignored, and inaccurateSince stays
                    // untouched.
                    if (!following) return

                    // With the default MAX_ACCURACY of 50, an accuracy of 50 still counts as
                    // accurate and 51 does not.
                    if (it.accuracy <= MAX_ACCURACY) {
                        inaccurateSince = null
                        mapViewModel.zoom(ZoomPositionBuilder().setBoundsValue(it.point).setBearingValue(bearing).setIsAnimated(true).setZoomValue(20.0f).setTiltValue(90.0f))
                    } else {
                        // stop following once the position stays too inaccurate for 7 seconds
                        inaccurateSince ?:
                        run {
                            // The first inaccurate fix only starts the clock; the return leaves
                            // onLocationFound before the time check.
                            inaccurateSince = System.currentTimeMillis()
                            return
                        }
                        // inaccurateSince is reset by each accurate fix, so later inaccurate fixes
                        // compare against the first one of the current run of inaccurate fixes.
                        if (System.currentTimeMillis() - inaccurateSince!! >= 7000) {
                            stopFollowing()
                            mapViewModel.postMessage(R.string.haf_location_not_accurate_enough_for_quick_walk)
                        }
                    }
                }
            }

            override fun onTimeout() {}
        }).setInterval(100)
    }

    private fun animateRouteWidth(startWidth: Float, endWidth: Float, duration: Long, mapViewModel: MapViewModel, connection: Connection) {
        ValueAnimator.ofFloat(startWidth, endWidth).apply {
            this.duration = duration
            // Each animated value goes to RouteWidthUpdateListener together with the map view
            // model and the connection.
            addUpdateListener(RouteWidthUpdateListener(mapViewModel, connection))
        }.start()
    }

    private fun stopFollowing() {
        // The guard makes the teardown run only once across repeated exits, such as a disconnect
        // followed by a pause. The flag is cleared first, so a call back into this method from the
        // callbacks below returns at once.
        if (following) {
            following = false
            followingStateChange(false)
            recenterCamera()
            LocationServiceFactory.getLocationService(context).cancelRequest(locationRequest)
            BearingModeSetter.update(mapViewModel.activeCompass, BearingUpdateMode.REGULAR)
            BearingProvider.getInstance(context).deregisterListener(bearingChangeListener)
            BearingProvider.getInstance(context).removeAccuracyListener(compassAccuracyListener)
            // The route width animates back only when a connection was given.
            connection?.also { animateRouteWidth(routeWidthInFollowMode, routeWidth, animationDuration, mapViewModel, it) }
            // This preference controls the marker reset and defaults to true.
            if (PreferenceStore.instance.getBoolean("QUICK_WALK_CUSTOM_POSITION_MARKER", true)) {
                mapViewModel.positionMarker.also { BearingModeSetter.update(it, GeoPoint2(0, 0)) }
            }
        }
    }

    private companion object {
        /**
         * Read once from the config when the companion is initialised, with a default of 50.
         */
        val MAX_ACCURACY: Int = MainConfig.instance.config.getInt(
            "QUICK_WALK_BUTTON_FLYOUT_MAX_ACCURACY",
            50,
        )
    }
}
