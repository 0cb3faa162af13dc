/*
 * On click, reads the location and marked flag from the view's view model and opens the favorite
 * dialog with them, but only when the view's activity is a FragmentActivity.
 */
package talnolor

import android.view.View
import androidx.fragment.app.FragmentActivity
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.ViewUtils

class LocationViewClickListener(
    val locationView: LocationView,
    val callback: LocationView.OnFavoriteClickListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        val location = locationView.viewModel!!.location
        val favorite = locationView.viewModel!!.isMarked
        val context = ViewUtils.findActivity(locationView)
        if (context is FragmentActivity) {
            FavoriteLocationDialogs.showFavoriteDialog(context, location, favorite)
        }
    }
}
