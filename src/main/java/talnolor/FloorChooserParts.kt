package talnolor

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.maps.floorchooser.FloorChooserView

// The floor chooser's list parts under the names its view builds them by.

/** The floors as rows of [elementHeight] pixels; a tapped row is chosen through [clickListener]. */
class FloorListAdapter(
    private val elementHeight: Int,
    private val clickListener: FloorChooserItemListener,
    private val longClickListener: FloorChooserItemListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var floors: List<DataView> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var selectedFloor: DataView? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(CheckedTextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, elementHeight)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val floor = floors[position]
        (holder.itemView as CheckedTextView).apply {
            text = floor.name
            isChecked = floor == selectedFloor
            setOnClickListener { clickListener.onFloorClicked(floor) }
        }
    }

    override fun getItemCount() = floors.size
}

/** Chooses a tapped floor and tells the chooser's floor listeners. */
class FloorChooserItemListener(private val view: FloorChooserView) {
    fun onFloorClicked(floor: DataView) {
        view.viewModel?.selectedFloor?.value = floor
        view.floorChangeListeners.forEach { it.onFloorChanged(floor) }
    }
}

/** Shows the floors given. */
class FloorChooserFloorsObserver(private val view: FloorChooserView) : Observer<List<DataView>> {
    override fun onChanged(value: List<DataView>) {
        view.adapter.floors = value
        view.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }
}

/** Marks the chosen floor. */
class FloorChooserSelectionObserver(private val view: FloorChooserView) : Observer<DataView?> {
    override fun onChanged(value: DataView?) {
        view.adapter.selectedFloor = value
    }
}

/** After a height change the chosen floor is scrolled into view. */
class FloorChooserResizeAction(private val view: FloorChooserView, private val height: Int) : Runnable {
    override fun run() {
        val index = view.adapter.floors.indexOf(view.adapter.selectedFloor)
        if (index >= 0 && height > 0) {
            view.scrollToPosition(index)
        }
    }
}
