/*
 * Toggles a location's favorite state from the UI, either by opening a FavoriteLocationDialog
 * fragment or by changing History directly. Both dialog paths pass the same candidate key in the
 * Bundle and differ only in the quickAccess flag. When the FAVORITE_LOCATION_DIALOG flag is off,
 * showFavoriteDialog asks for confirmation before removing a quick-access favorite and otherwise
 * toggles at once, with an optional toast.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.putSmartLocationCandidate
import de.talnolor.utils.UiUtils
import de.talnolor.utils.findActivity

object FavoriteLocationDialogs {
    @JvmStatic
    fun showFavoriteDialog(
        activity: FragmentActivity,
        location: Location,
        showMessageOnSuccess: Boolean
    ) {
        if (MainConfig.instance.getBoolean("FAVORITE_LOCATION_DIALOG", false)) {
            val smartLocationCandidate = History.getSmartLocation(location.mainMast ?: location)
            FavoriteLocationDialog().apply {
                arguments = Bundle().apply {
                    putSmartLocationCandidate("FavoriteLocationViewModel.originalLocation", smartLocationCandidate)
                    putBoolean("FavoriteLocationViewModel.quickAccess", false)
                }
            }.show(activity.supportFragmentManager, FavoriteLocationDialog::class.simpleName)
            return
        }

        val wasFavorite: Boolean = History.isFavorite(location)
        // Removing a favorite that is also quick-access needs a yes from the user, and the
        // positive button is handled by FavoriteDeleteListener.
        if (wasFavorite && History.getSmartLocation(location).isQuickAccess) {
            AlertDialog.Builder(activity).apply {
                setMessage(R.string.haf_location_favorite_confirm_delete)
                setPositiveButton(R.string.haf_yes, FavoriteDeleteListener(location))
                setNegativeButton(R.string.haf_no, DismissClickListener3())
            }.show()
        } else {
            // The toast appears only when markAsFavorite returns true and the caller asked for it;
            // wasFavorite, read before the toggle, picks the removed or added text.
            if (History.markAsFavorite(location, !wasFavorite) && showMessageOnSuccess) {
                UiUtils.showToast(activity, if (wasFavorite) R.string.haf_toast_favorite_removed else R.string.haf_toast_favorite_added)
            }
        }
    }

    @JvmStatic
    fun showQuickAccessDialog(smartLocationCandidate: SmartLocationCandidate, context: Context) {
        // Without a FragmentActivity behind the context there is no fragment manager, so the call
        // returns without showing anything.
        val activity = context.findActivity() as? FragmentActivity ?: return
        FavoriteLocationDialog().apply {
            arguments = Bundle().apply {
                putSmartLocationCandidate("FavoriteLocationViewModel.originalLocation", smartLocationCandidate)
                putBoolean("FavoriteLocationViewModel.quickAccess", true)
            }
        }.show(activity.supportFragmentManager, FavoriteLocationDialog::class.simpleName)
    }
}
