/*
 * Dispatches a view click to one of three actions, chosen by the integer type and applied to the
 * target cast to the class that action needs. Type 0 posts a scroll event on a map view model.
 * Type 1 moves a card pager forward one page. Any other type puts a walk-directions flyout into
 * follow-position mode. A target of the wrong class for its type makes the cast throw
 * ClassCastException.
 */
package talnolor

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.data.PositionIcon
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug

class ClickListener(
    private val type: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        val f = target
        when (type) {
            0 -> {
                f as MapViewModel
                MapLiveDataUtils.postUnitEvent(f.scrollEvents)
            }

            1 -> {
                f as CardNavigationMapContent
                val i: Int = f.viewPager.getCurrentItem()
                // Stops at the last card: with 3 cards, current item 2 is left as is.
                if (i < f.cards.size - 1) {
                    f.viewPager.setCurrentItem(i + 1)
                }
            }

            else -> {
                Webbug.trackEvent("mapflyout-quickwalk-followmode-enabled")
                f as WalkDirectionsFlyout
                MapLiveDataUtils.postUnitEvent(f.mapViewModel.focusEvents)
                val f1: FollowPositionHandler = f.followCurrentPositionHandler
                // The setup runs only while not following, so a second click repeats neither the
                // location request nor the listener registration.
                if (!f1.following) {
                    f1.locked = true
                    f1.following = true
                    f1.followingStateChange(true)
                    f1.lastRequestTime = null
                    val mapViewModel: MapViewModel = f1.mapViewModel
                    mapViewModel.setHighlightPoint(null)
                    val c: Context = f1.context
                    LocationServiceFactory.getLocationService(c).requestLocation(f1.locationRequest)
                    val mode = BearingUpdateMode.ACTIVE_COMPASS

                    MapLiveDataUtils.postValueOnUi(mapViewModel.bearingUpdateMode, mode)

                    BearingProvider.getInstance(c).registerListener(
                        f1.bearingListener, null, -1L
                    )
                    BearingProvider.getInstance(c).addAccuracyListener(f1.accuracyListener)
                    val d: Connection? = f1.routeCallback

                    // The route width is animated from its normal value to the follow-mode value
                    // only when a route callback exists.
                    if (d != null) {
                        val ofFloat = ValueAnimator.ofFloat(
                            f1.routeWidth, f1.routeWidthInFollowMode
                        )
                        ofFloat.setDuration(f1.animationDuration)
                        ofFloat.addUpdateListener(RouteAnimationListener(mapViewModel, d))
                        ofFloat.start()
                    }
                    val haf_qwd_currpos = R.drawable.haf_qwd_currpos

                    val haf_map_qwd_accuracy_tint = R.color.haf_map_qwd_accuracy_tint

                    // Switches the position marker to the follow-mode icon and accuracy tint once
                    // the rest of the setup has run.
                    MapLiveDataUtils.postValueOnUi(
                        mapViewModel.positionIcons,
                        PositionIcon(haf_qwd_currpos, haf_map_qwd_accuracy_tint)
                    )
                }
            }
        }
    }
}
