package talnolor

import android.view.View

/**
 * Opens the board request options (kind 1: from the board request screen's options button, its
 * direction button or its option description).
 */
class OptionsClickListener(val screen: StationTableRequestFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        FragmentNavigator.create(screen).navigateTo(StationOptionsFragment(), 7)
    }
}
