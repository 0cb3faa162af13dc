/*
 * Handles a full-route click by logging a tracking event, stopping position following, then
 * zooming the owner to its bounds.
 */
package talnolor

import android.view.View
import de.talnolor.tracking.Webbug

internal class FullRouteClickListener(private val owner: WalkDirectionsFlyout) : View.OnClickListener {

    override fun onClick(v: View) {
        Webbug.trackEvent("map-quickwalk-fullroute-pressed")
        owner.followCurrentPositionHandler.stopFollowing()
        owner.zoomToBounds()
    }
}
