/*
 * A Runnable whose type picks the work: 0 adds a FlyoutLifecycleObserver to a MapScreenFragment's
 * lifecycle, and any other type posts a StationListRunnable to the list view of a
 * StationTableResultScreen.
 */
package talnolor

import android.view.View
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.FlyoutLifecycleObserver

class FlyoutRunnable(val fragment: TalnolorFragment, val type: Int) : Runnable {
    override fun run() {
        when (this.type) {
            0 -> {
                val mapScreenFragment = fragment as MapScreenFragment
                val flyoutView: Flyout? = mapScreenFragment.flyout
                // No observer is added when there is no flyout or when this fragment already is
                // the flyout's host.
                if (flyoutView != null && mapScreenFragment != flyoutView.host) {
                    mapScreenFragment.lifecycle.addObserver(FlyoutLifecycleObserver(flyoutView, mapScreenFragment))
                }
            }
        else -> {
            val stationTableResultScreen = this.fragment as StationTableResultScreen
            val view: View? = stationTableResultScreen.stationList
            view?.post(StationListRunnable(stationTableResultScreen))
        }
        }
    }
}
