package talnolor

import android.view.View

/**
 * Opens the board request options (kind 1: from the board request screen's options button, its
 * direction button or its option description).
 */
class OptionsClickListener(val screen: StationTableRequestFragment?, val kind: Int) : View.OnClickListener {
    private var actions: ConnectionRequestFragment? = null

    /** The trip planner header's options button and options description: open the connection options. */
    constructor(actions: ConnectionRequestFragment) : this(null, 0) {
        this.actions = actions
    }

    override fun onClick(view: View?) {
        actions?.let { return it.onOptionsPressed() }
        FragmentNavigator.create(screen!!).navigateTo(StationOptionsFragment(), 7)
    }
}
