package talnolor

import androidx.lifecycle.Observer

/**
 * Follows the tab picked in the board request screen's history tabs: tracks it and shows or removes
 * the expanding map, which only the map tab has.
 */
class HistoryTabListener(val screen: StationTableRequestFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null) {
            screen.trackTab(value)
        }
        screen.updateMapFragment()
    }
}
