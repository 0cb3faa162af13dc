package talnolor

import de.talnolor.utils.StationTableOptionDescriptionProvider

/** Whether the board request has options to describe (products included as configured). */
class RequestDetailsMapper : (TalnolorRequestParams?, ProductFilterConfig?) -> Boolean {
    override fun invoke(params: TalnolorRequestParams?, config: ProductFilterConfig?): Boolean {
        if (params == null || config == null) return false
        return StationTableOptionDescriptionProvider(config.context, params as TripRequestParams, config.productFilters)
            .optionsDescription.isNotEmpty()
    }
}
