package talnolor

import android.view.View
import de.talnolor.ui.view.HorizontalSwipeLayout

/**
 * Swiping the board request screen's option description away drops the chosen options, as its
 * reset button does.
 */
class SwipeListener(val screen: StationTableRequestFragment) : HorizontalSwipeLayout.SwipeListener {
    override fun onSwiped(view: View?) {
        screen.sharedSettings.resetToCurrent()
    }
}
