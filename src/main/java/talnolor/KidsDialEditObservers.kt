package talnolor

import androidx.lifecycle.Observer
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/** The edit dial's places follow the quick access favourites. */
class QuickAccessObserver(private val fragment: KidsDialEditFragment) : Observer<List<HistoryItem<SmartLocation>>?> {
    override fun onChanged(value: List<HistoryItem<SmartLocation>>?) {
        fragment.adapter?.setItems(value)
    }
}

/** The edit dial's middle shows the selected avatar (kind 0, the only one the screen uses). */
class DialEditObserver(private val fragment: KidsDialEditFragment, private val kind: Int) : Observer<Avatar?> {
    override fun onChanged(value: Avatar?) {
        val adapter = fragment.adapter ?: return
        adapter.icon = value?.icon
        adapter.notifyDataSetChanged()
    }
}
