package talnolor

/** The summary of an events answer: the number of event locations it holds, none without an answer. */
class SummaryMapper : (TalnolorResult<EventLocGeoPosResult>?) -> Int? {
    override fun invoke(result: TalnolorResult<EventLocGeoPosResult>?): Int? = result?.result?.evtLocL?.size
}
