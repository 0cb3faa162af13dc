package talnolor

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** While a via row is dragged, the views around the via list may not take its touches. */
class ViaDragListener(val screen: Fragment, val list: RecyclerView) : (Boolean) -> Unit {
    override fun invoke(dragging: Boolean) {
        list.parent?.requestDisallowInterceptTouchEvent(dragging)
    }
}
