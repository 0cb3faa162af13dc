/*
 * Builds the option description config for a connection request by setting up a description
 * provider and reading its text twice, before and after turning off forced product display.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.ConnectionOptionDescriptionProvider
import de.talnolor.utils.Text

/**
 * Builds the description of the selected search options for the connection request.
 * Stores the resulting text, label and flags as "Option Description Config".
 */
class OptionDescriptionBuilder(val model: ConnectionRequestViewModel2) : (ConnectionRequest2, List<Product3>?) -> ConnectionRequestViewModel2.OptionDescriptionConfig {
    override fun invoke(request: ConnectionRequest2, specialTtikProducts: List<Product3>?): ConnectionRequestViewModel2.OptionDescriptionConfig {
        val context = model.context
        // A null product list is passed as an empty one.
        val provider = ConnectionOptionDescriptionProvider(
            context,
                request,
                specialTtikProducts ?: listOf()
        )
        provider.setExcludeVias(model.excludeVias)
        val optionsDescription = OptionDescriptionView.getOptionDescriptionText(provider, context.resources)
        // Product icons show only when the feature flag is on and the description text, read
        // before the provider is changed below, is non-empty.
        val productsIcons = if (AppSettings.features.getBoolean("REQUEST_SHOW_OPTION_DESCRIPTION", false)) {
            provider.optionsDescription.length > 0
        } else {
            false
        }

        // Must come after productsIcons: from here on optionsDescription is computed without
        // always showing products, and that text decides whether any option counts as active.
        provider.setAlwaysShowProducts(false)
        val hasActiveOptions = provider.optionsDescription.length > 0

        // Finally we assemble the entire config...
        val extraOption = hasActiveOptions && AppSettings.features.getBoolean("REQUEST_OPTION_SWIPE_TO_DELETE", false)
        val label = Text.FromResource(if (hasActiveOptions) {
            R.string.haf_descr_options_extended_search_options_checked
        } else {
            R.string.haf_descr_options_extended_search_options
        })
        return ConnectionRequestViewModel2.OptionDescriptionConfig(hasActiveOptions,
                productsIcons, label, optionsDescription, extraOption)
    }
}
