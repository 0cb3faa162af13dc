package talnolor

/** The summary of an events answer: the number of events it holds (each at its place), none without an answer. */
class SummaryMapper : (TalnolorResult<EventLocGeoPosResult>?) -> Int? {
    override fun invoke(result: TalnolorResult<EventLocGeoPosResult>?): Int? = result?.result?.evtLocL?.size
}
