package talnolor

import de.talnolor.utils.StationTableOptionDescriptionProvider

/**
 * Whether options other than the products are set, which checks the options button of the board
 * request screen.
 */
class RequestVisibilityMapper : (TalnolorRequestParams?, ProductFilterConfig?) -> Boolean {
    override fun invoke(params: TalnolorRequestParams?, config: ProductFilterConfig?): Boolean {
        if (params == null || config == null) return false
        val provider = StationTableOptionDescriptionProvider(config.context, params as TripRequestParams, config.productFilters)
        provider.setAlwaysShowProducts(false)
        return provider.optionsDescription.isNotEmpty()
    }
}
