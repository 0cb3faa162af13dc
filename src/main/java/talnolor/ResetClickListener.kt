package talnolor

import android.view.View

/**
 * The reset button of the board request screen's option description (kind 1): drops the chosen
 * options and keeps the stop, time and direction of the request.
 */
class ResetClickListener(val screen: StationTableRequestFragment?, val kind: Int) : View.OnClickListener {
    private var actions: ConnectionRequestFragment? = null

    /** The reset button of the trip planner header's options description: the options go back to their defaults. */
    constructor(kind: Int, actions: ConnectionRequestFragment) : this(null, kind) {
        this.actions = actions
    }

    override fun onClick(view: View?) {
        actions?.let { return it.updateConnectionOptions() }
        screen!!.sharedSettings.resetToCurrent()
    }
}
