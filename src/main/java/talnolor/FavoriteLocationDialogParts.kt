package talnolor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.common.R
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.utils.LocationResourceProvider

/**
 * The parts of the favourite dialog (FavoriteLocationDialog) that its listeners and mappers are.
 * Four of them the dialog named as other classes of this package are named (the widget activity's
 * PermissionResultCallback, the OnDismissListener DismissCallback, LocationIconLambda, the
 * emergency contact screen's DeleteClickListener): they stand here under names of their own. Its
 * SaveClickListener (the emergency contact screen's name too) is AddClickListener: in edit mode
 * addFavorite stores the edited favourite in place of the one the dialog was opened for.
 */

/**
 * The permission answer goes to the dialog's picker, whose position lookup waits for it.
 */
internal class FavoritePermissionCallback(private val dialog: FavoriteLocationDialog) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        dialog.presenter.onPermissionStateChanged(result)
    }
}

internal class FavoriteDismissCallback(private val dialog: FavoriteLocationDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

/**
 * The typed name becomes the favourite's alias.
 */
internal class PersonalNameChangeFunction(private val dialog: FavoriteLocationDialog) : (String?) -> Unit {
    override fun invoke(text: String?) {
        dialog.viewModel.setAlias(text)
    }
}

/**
 * The favourite's own icon, falling back to its location's; none shows as an empty image.
 */
internal class ContextDrawableFunction(private val context: Context) : (SmartLocationCandidate) -> Drawable {
    override fun invoke(candidate: SmartLocationCandidate): Drawable =
        candidate.getDrawable(context) ?: ColorDrawable(Color.TRANSPARENT)
}

/**
 * "Change icon" once the favourite has an icon of its own, else "Add icon".
 */
internal class EditIconTextFunction(private val context: Context) : (SmartLocationCandidate) -> String {
    override fun invoke(candidate: SmartLocationCandidate): String =
        context.getString(if (candidate.getIcon(context) != null) R.string.haf_favorite_icon_change else R.string.haf_favorite_icon_add)
}

/**
 * The icon of the favourite's location type; an empty image while no location is picked.
 */
internal class FavoriteLocationIconMapper(private val context: Context) : (SmartLocationCandidate) -> Drawable {
    override fun invoke(candidate: SmartLocationCandidate): Drawable =
        candidate.location?.let { LocationResourceProvider(context, it).drawable } ?: ColorDrawable(Color.TRANSPARENT)
}

internal class IconEditClickListener(private val dialog: FavoriteLocationDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.presenter.pickIcon(view)
    }
}

internal class CloseClickListener(private val dialog: FavoriteLocationDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

internal class AddClickListener(private val dialog: FavoriteLocationDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.viewModel.addFavorite()
    }
}

/**
 * Asks first; on yes the location is no longer a favourite and the dialog closes.
 */
internal class FavoriteDeleteClickListener(private val dialog: FavoriteLocationDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenter = dialog.presenter
        AlertDialog.Builder(view.context)
            .setMessage(presenter.getDeleteConfirmMessage())
            .setPositiveButton(presenter.getYesLabel()) { _, _ ->
                dialog.viewModel.unmarkFavorite()
                dialog.dismiss()
            }
            .setNegativeButton(presenter.getNoLabel(), null)
            .show()
    }
}

internal class QuickAccessCheckListener(private val viewModel: FavoriteLocationViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.setQuickAccess(checked)
    }
}

/**
 * A preferred station row, or the add row after them, opens the location search for that slot.
 */
internal class AddStationFunction(private val dialog: FavoriteLocationDialog) : (Int) -> Unit {
    override fun invoke(index: Int) {
        dialog.presenter.pickPreferredStation(index)
    }
}

internal class RemoveStationFunction(private val dialog: FavoriteLocationDialog) : (Location) -> Unit {
    override fun invoke(station: Location) {
        val viewModel = dialog.viewModel
        val stations = viewModel.candidateData.value?.preferredStations ?: return
        viewModel.setPreferredStations(stations - station)
    }
}

/**
 * A copy the adapter may extend with its add row.
 */
internal class PreferredStationsMapper private constructor() : (List<Location>) -> MutableList<Location> {
    override fun invoke(stations: List<Location>): MutableList<Location> = stations.toMutableList()

    companion object {
        @JvmField
        val instance = PreferredStationsMapper()
    }
}

internal class PreferredStationsDiffCallback : DiffUtil.ItemCallback<Location>() {
    override fun areItemsTheSame(oldItem: Location, newItem: Location) = oldItem === newItem

    override fun areContentsTheSame(oldItem: Location, newItem: Location) = oldItem == newItem
}

internal class DeleteStationClickListener(
    private val adapter: FavoriteLocationDialog.PreferredStationsAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.removeItemAt(position)
        }
    }
}

internal class PreferredStationClickListener(
    private val adapter: FavoriteLocationDialog.PreferredStationsAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.openItemAt(position)
        }
    }
}
