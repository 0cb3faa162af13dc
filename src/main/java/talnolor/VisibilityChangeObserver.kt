package talnolor

import android.view.View

/** Shows the dividers between the visible entries of an options group: each visible entry's but the first's. */
class VisibilityChangeObserver<RP : TalnolorRequestParams>(state: RequestOptionsUi<RP>, items: List<*>, views: List<View?>) : Observer2<RP> {
    val views = views
    val items = items
    val state = state
    override fun onChanged(value: RP) {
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
