package talnolor

import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.StationTableOptionDescriptionProvider

/** The description of the board request's options, as the option description row shows it. */
class RequestHeaderMapper : (TalnolorRequestParams?, ProductFilterConfig?) -> String {
    override fun invoke(params: TalnolorRequestParams?, config: ProductFilterConfig?): String {
        if (params == null || config == null) return ""
        val provider = StationTableOptionDescriptionProvider(config.context, params as TripRequestParams, config.productFilters)
        return OptionDescriptionView.getDescriptionText(provider, config.context.resources).toString()
    }
}
