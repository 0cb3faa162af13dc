package talnolor

import android.view.View
import android.widget.ImageButton

/**
 * This class listens to clicks and restarts the resolution of the current position. Kind 0 serves
 * the ClickHandler4 screen (a PositionLookupHost); kind 1 the board request screen's position button, which hands the
 * found position to the screen's location handler as the board's start (code 600).
 */
class CurrentPositionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    constructor(handler: PositionLookupHost) : this(handler, 0)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val handler = target as PositionLookupHost
                // Shows the locating state and clears the old result before resolving again on a
                // background thread.
                handler.viewModel.isLocating.value = true
                handler.positionResolved = false
                handler.currentPositionResolver.startOnNewThread()
            }
            else -> {
                val screen = target as StationTableRequestFragment
                val button = v as ImageButton
                screen.resolveCurrentPosition(button, StationTableRequestFragment.ViewLocationListener(screen.requestController, button), 600)
            }
        }
    }
}
