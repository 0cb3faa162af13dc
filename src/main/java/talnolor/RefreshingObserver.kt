package talnolor

import androidx.lifecycle.Observer

/** The refresh action is enabled while the view model allows a refresh of the shown journey. */
class RefreshingObserver(private val screen: JourneyDetailsScreen) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        screen.refreshAction.setEnabled(value == true)
    }
}
