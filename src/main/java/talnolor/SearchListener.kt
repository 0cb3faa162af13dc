package talnolor

import de.talnolor.ui.view.OnlineOfflineSearchButton

/**
 * The board request screen's search button: starts the board search, offline where the button's
 * offline switch asks for it.
 */
class SearchListener(val screen: StationTableRequestFragment) : OnlineOfflineSearchButton.SearchListener {
    override fun onSearchRequested(offlineSearch: Boolean) {
        screen.startRequest(offlineSearch)
    }
}
