package talnolor

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.home.view.HomeModuleMapView

/** The home map module's refresh event and a tap on it: both reload the map (HomeModuleMapView.reloadMap). */
class MapEventObserver2(private val view: HomeModuleMapView) : Observer<Boolean>, View.OnClickListener {
    override fun onChanged(value: Boolean) {
        view.reloadMap()
    }

    override fun onClick(v: View?) {
        view.reloadMap()
    }
}
