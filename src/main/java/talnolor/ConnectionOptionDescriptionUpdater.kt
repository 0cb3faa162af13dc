/*
 * Refreshes the options description view whenever a new product filter list arrives. Each call
 * builds one ConnectionOptionDescriptionProvider from the fragment's context, the subscription's
 * request parameters and the filters. It then sets both the text and the visibility of the view
 * from that same provider.
 */
package talnolor

import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.data.BarrierfreeRequestHolder
import de.talnolor.data.ProductFilter
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.ConnectionOptionDescriptionProvider

class ConnectionOptionDescriptionUpdater(
    @JvmField val fragment: PushIntervalFragment,
    @JvmField val container: ViewGroup
) : Function1<List<ProductFilter>, Unit> {
    override fun invoke(it: List<ProductFilter>) {
        val descriptionView = this.container.findViewById<OptionDescriptionView>(R.id.options_description)
        // Subscriptions that are not a BarrierfreeRequestHolder pass null request parameters.
        val provider = ConnectionOptionDescriptionProvider(this.fragment.requireContext(), (this.fragment.getViewModel().subscription as? BarrierfreeRequestHolder)?.reqParams, it)
        val descriptionText: CharSequence = OptionDescriptionView.getOptionDescriptionText(provider, this.fragment.resources)
        descriptionView.setDescriptionText(descriptionText)
        descriptionView.visibility = OptionDescriptionView.getDescriptionVisibility(provider)
    }
}
