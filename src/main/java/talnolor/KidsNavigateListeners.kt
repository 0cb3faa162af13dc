package talnolor

import android.view.View
import de.talnolor.ui.view.MagicalTransitionLayout

// The kids navigation page's clicks (NavigateAdapter): its buttons go through the adapter's listener.

/** The alternatives link and the line's signet beside it: opens the page's other journeys. */
class AlternativesClickListener(private val adapter: NavigateAdapter, private val item: SearchItem) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener?.onItemSelected(item)
    }
}

typealias SignetClickListener = AlternativesClickListener

/** The next page button (the listener's onFinish moves the pager on). */
class NextClickListener(private val adapter: NavigateAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener?.onFinish()
    }
}

/** The last page's finish button: leaves the navigation (the listener's onPrevious). */
class FinishClickListener(private val kind: Int, private val adapter: NavigateAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener?.onPrevious()
    }
}

/** Runs [action] on a click. */
class FunctionClickListener(private val action: Function0<*>) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}

/** The collapsed page's expand: shows the page's second layout, with its lists. */
typealias LayoutOneTransition = TransitionLayoutCallback

/** The expanded page's collapse: back to the page's first layout. */
class LayoutTwoTransition(private val layout: MagicalTransitionLayout, private val item: SearchItem) : () -> Unit {
    override fun invoke() {
        layout.setCurrentLayout(MagicalTransitionLayout.LAYOUT_ONE)
        item.expanded = false
    }
}
