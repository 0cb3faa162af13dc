package talnolor

import androidx.lifecycle.Observer

/** Tracks each tab of the stored connections that the user selects (the first one is tracked by the screen itself). */
class TabSelectionHandler(private val fragment: StoredConnectionsFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null) fragment.trackTab(value)
    }
}
