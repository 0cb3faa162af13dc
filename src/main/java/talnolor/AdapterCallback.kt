package talnolor

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the subscription list's selected row, whose actions open below it, in view.
 */
class AdapterCallback(private val list: RecyclerView?) {
    fun onEntrySelected(position: Int) {
        if (position >= 0) list?.scrollToPosition(position)
    }
}
