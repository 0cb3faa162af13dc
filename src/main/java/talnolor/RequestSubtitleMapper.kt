package talnolor

import de.talnolor.utils.StringUtils

/** The spoken form of the board request's time, for the date button's content description. */
class RequestSubtitleMapper : (TalnolorRequestParams?, ProductFilterConfig?) -> String {
    override fun invoke(params: TalnolorRequestParams?, config: ProductFilterConfig?): String =
        if (params == null || config == null) ""
        else StringUtils.getDepartureDateTimeDescription(config.context, params.requestTime, params.bdepart)
}
