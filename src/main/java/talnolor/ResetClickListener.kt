package talnolor

import android.view.View

/**
 * The reset button of the board request screen's option description (kind 1): drops the chosen
 * options and keeps the stop, time and direction of the request.
 */
class ResetClickListener(val screen: StationTableRequestFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        screen.sharedSettings.resetToCurrent()
    }
}
