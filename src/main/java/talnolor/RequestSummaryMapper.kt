package talnolor

import de.talnolor.android.R

/**
 * The station input's content description: the chosen stop's name as the model shows it, or the
 * input's hint while none is chosen.
 */
class RequestSummaryMapper(val model: RequestParamsViewModel) : (TalnolorRequestParams?, ProductFilterConfig?) -> String {
    override fun invoke(params: TalnolorRequestParams?, config: ProductFilterConfig?): String {
        if (config == null) return ""
        val name = model.timeText.value
        return if (name.isNullOrEmpty()) config.context.getString(R.string.haf_hint_station)
        else config.context.getString(R.string.haf_descr_stationtable_station, name)
    }
}
