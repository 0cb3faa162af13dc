/*
 * Click handler for the share dialog's title views that first updates button visibility. It then
 * either switches the dialog to one share mode or replaces it with a location share dialog. Each
 * share button is visible only in query mode with its own flag set, and the settings button also
 * needs showSettingsRequirement.
 */
package talnolor

import android.view.View
import android.widget.Button
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils
import kotlin.jvm.internal.Ref

class ShareClickListener(
    val shareConnectionButton: Button,
    val shareState: ShareDialog,
    val showConnectionShare: Boolean,
    val shareLocationButton: Button,
    val showLocationShare: Boolean,
    val shareSettingsButton: Button,
    val showSettingsShare: Boolean,
    val showSettingsRequirement: Boolean,
    val isLocationClicked: Ref.BooleanRef,
    val titleLocationView: TextView,
    val titleConnectionView: TextView

) : View.OnClickListener {

    override fun onClick(view: View) {
        val isInQueryWithConnectionShare = shareState.isQuery && showConnectionShare

        ViewUtils.setVisible(shareConnectionButton, isInQueryWithConnectionShare)

        val isInQueryWithLocationShare = shareState.isQuery && showLocationShare
        ViewUtils.setVisible(shareLocationButton, isInQueryWithLocationShare)
        val isInQueryWithSettingsRequirement = shareState.isQuery && showSettingsShare && showSettingsRequirement
        ViewUtils.setVisible(shareSettingsButton, isInQueryWithSettingsRequirement)

        // The clicked view decides the mode and is written into the shared ref, so other holders
        // of that ref can read which title was picked.
        isLocationClicked.element = view == titleLocationView
        // A location click, or a connection click without time-based location export, hides both
        // titles and retitles the dialog. A connection click with that export dismisses it and
        // opens LocationShareDialog instead.
        if (isLocationClicked.element || !shareState.exportLocationWithTime){
            ViewUtils.setVisible(titleLocationView, false)
            ViewUtils.setVisible(titleConnectionView, false)
            shareState.dialog?.setTitle(if (isLocationClicked.element)R.string.haf_share_location else R.string.haf_share_connection)
        } else {
            shareState.dialog?.dismiss()
            LocationShareDialog(shareState.activity, shareState.leg, shareState.location).show()
        }

    }


}
