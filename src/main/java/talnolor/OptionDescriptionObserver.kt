/*
 * Refreshes the options description view whenever the observed description provider changes, then
 * lets the connection overview screen update its menu items.
 */
package talnolor

import android.view.View

import androidx.lifecycle.Observer

import de.talnolor.android.R
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.ConnectionOptionDescriptionProvider

class OptionDescriptionObserver(
    private val view: View,
    private val callback: ConnectionOverviewScreen
) : Observer<ConnectionOptionDescriptionProvider> {
    /**
     * Looks the view up on each change, so the layout must contain options_description as an
     * OptionDescriptionView or the cast throws.
     */
    override fun onChanged(descriptionProvider: ConnectionOptionDescriptionProvider) {
        val descriptionView: OptionDescriptionView =
            view.findViewById<View?>(R.id.options_description) as OptionDescriptionView
        descriptionView.setDescriptionText(
            OptionDescriptionView.getDescriptionText(descriptionProvider, descriptionView.getContext().getResources())
        )
        descriptionView.visibility = OptionDescriptionView.getDescriptionVisibility(descriptionProvider)
        callback.updateMenuItemVisibility()
    }
}
