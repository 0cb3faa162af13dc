package talnolor

import android.view.View
import android.widget.ImageButton
import de.talnolor.utils.CurrentPositionResolver

/**
 * The board request screen's nearby stops button (kind 1): finds the current position and hands it,
 * named as the nearby stops, to the screen's location handler under code 500, which opens the stops
 * near it. The button stays disabled until the position is found or given up.
 */
class NearbyClickListener(val screen: StationTableRequestFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val button = view as ImageButton
        screen.resolveCurrentPosition(
            button,
            StationTableRequestFragment.ContextLocationListener(screen.requestController, button, screen.requireContext()),
            500
        )
    }
}

/**
 * The board request screen's position lookups (nearby stops, position as start): the button stays
 * disabled until [listener] gets the position found, under [code].
 */
internal fun StationTableRequestFragment.resolveCurrentPosition(button: ImageButton, listener: CancelableTask2, code: Int) {
    button.isEnabled = false
    // Only one position lookup runs at a time.
    currentPositionResolver?.cancel()
    val resolver = CurrentPositionResolver(requireActivity(), permissionsRequest, null, listener, code)
    currentPositionResolver = resolver
    resolver.startOnNewThread()
}
