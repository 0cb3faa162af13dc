package talnolor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.utils.logger.RequestLogger

/**
 * The type code chooses the branch and decides the required class of target.
 */
class ClickHandler3(private val type: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(v: View) {
		when (type) {
			0 -> {
				val fragment = target as RequestLogFragment
				val vm = fragment.viewModel
				val activity = fragment.requireActivity()
				// Does nothing when the view model has no log entry.
				val t = vm.requestLogEntry ?: return
				RequestLogger.getInstance().open(activity, t)
			}
			else -> {
				// Any type other than 0 expects a ViewHolder target.
				val holder = target as ItemListAdapter.ViewHolder
				// the holder is bound by its enclosing adapter
				val adapter = holder.bindingAdapter as ItemListAdapter
				// bindingAdapterPosition may be NO_POSITION during layout changes, and getItem
				// then fails, so the click is ignored in that case.
				val position = holder.bindingAdapterPosition
				if (position == RecyclerView.NO_POSITION) return
				adapter.listener.onItemClick((adapter.getItem(position) as ListItem).data)
			}
		}
	}
}
