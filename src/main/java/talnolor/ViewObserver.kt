/*
 * Observer whose mode picks its job. Mode 0 shows the value as a LocationView's one-line subtitle.
 * Any other mode passes a history item's request params to a WidgetSettingsFragment.
 */
package talnolor

import android.widget.TextView
import de.talnolor.data.history.HistoryItem
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.ViewUtils

internal class ViewObserver(private val mode: Int, private val target: Any) : Observer {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val locationView = target as LocationView
                // When the view model does not show a subtitle, null is passed in place of the
                // value.
                ViewUtils.setTextAndVisibility(
                    locationView.subtitleView, if (locationView.viewModel.showsSubtitle()) value as CharSequence? else null
                )
                val view: TextView = locationView.subtitleView
                view.maxLines = 1
            }
            else -> {
                val item = value as HistoryItem<*>
                (target as WidgetSettingsFragment).updateWidgetAndFinish(item.data as TalnolorRequestParams)
            }
        }
    }

}
