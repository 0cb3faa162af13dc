package talnolor

import androidx.lifecycle.Observer
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.options.LineFilterDescriptionProvider

/** Shows the request's line filter as the line filter row's summary. */
class LinefilterUpdater(private val group: ViaOptionsUiGroup, private val button: ComplexButton) : Observer<NavigationConfig> {
    override fun onChanged(value: NavigationConfig) {
        button.setSummaryText(LineFilterDescriptionProvider(group.context, value).optionsDescription)
    }
}
