/*
 * On click it first records a tracking event, then switches off the flyout's position following,
 * and then has the anchor view read out the end-of-follow text.
 */
package talnolor

import android.content.Context
import android.view.View
import de.talnolor.android.R
import de.talnolor.tracking.Webbug

/**
 * Stops following the current position and announces this for accessibility.
 */
internal class FollowModeExitClickListener(
    val viewModel: WalkDirectionsFlyout,
    val anchorView: View,
    val context: Context,
) : View.OnClickListener {
    override fun onClick(view: View) {
        Webbug.trackEvent("mapflyout-quickwalk-followmode-disabled")
        viewModel.followCurrentPositionHandler.disable()
        anchorView.announceForAccessibility(context.getText(R.string.haf_quick_walk_follow_ended_content_description))
    }
}
