package talnolor

import android.view.View
import java.util.ArrayList

class VisibilityChangeObserver(state: RequestOptionsUi, items: List<*>, views: ArrayList<View?>) : Observer2 {
    val views = views
    val items = items
    val state = state
    override fun onChanged(value: Any?) {
        // the first visible item stays hidden, every later visible one is shown
        var firstVisible = false
        for (i in 0 until items.size) {
            val item = items.get(i) as OptionUiDefinition
            val itemVisible: Boolean = item.isVisible(state.requestOptionsStore)
            val visibility: Int
            if (itemVisible) {
                if (firstVisible) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                    firstVisible = true
                }
            } else {
                visibility = View.GONE
            }
            val view: View? = views.get(i)
            if (view != null) view.visibility = visibility
        }
    }
}
