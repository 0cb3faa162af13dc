package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

public object ResultScreenFactory {
    /**
     * The result screen of a search. This version's result screen is ConnectionOverviewFragment:
     * as the trip planner opens it (ConnectionRequestFragment.showConnectionResults), it gets the
     * request through its view model once it is created; the flag is the search's clear flag. The
     * other version's ConnectionOverviewScreen with its arguments, and the unified planner's
     * CombinedRequestResultScreen that USE_UNIFIED_PLANNER chose, stand in no file.
     */
    @JvmStatic
    public fun createResultScreen(
        requestParams: ConnectionRequest2,
        flag: Boolean,
    ): TalnolorFragment {
        val screen = ConnectionOverviewFragment()
        screen.arguments = ConnectionOverviewFragment.createArguments()
        screen.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    source.lifecycle.removeObserver(this)
                    screen.overviewViewModel.search(requestParams, flag)
                }
            }
        })
        return screen
    }
}
