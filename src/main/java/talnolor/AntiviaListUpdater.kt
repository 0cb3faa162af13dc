package talnolor

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.ui.view.ViaListView

/** Shows the request's anti-vias in the anti-via rows; an empty row has no delete button. */
class AntiviaListUpdater(private val group: ViaOptionsUiGroup, private val listView: ViaListView) : Observer<NavigationConfig> {
    override fun onChanged(value: NavigationConfig) {
        for (i in 0 until FeatureFlags.instance.getMaxAntiVias()) {
            val antiVia = value.getAntiVia(i)
            listView.setViaInputText(i, antiVia?.name)
            listView.setViaDeleteVisibility(i, if (antiVia != null) View.VISIBLE else View.GONE)
        }
    }
}
