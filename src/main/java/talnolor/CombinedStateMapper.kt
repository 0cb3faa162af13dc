package talnolor

/** What the events overview shows: loading wins over an error, an error over the summary. */
sealed class EventOverviewState {
    object Loading : EventOverviewState()
    class Failed(val error: RequestError) : EventOverviewState()
    class Found(val count: Int) : EventOverviewState()
    object None : EventOverviewState()
}

/** Combines the events view model's error, loading flag and result summary into one state. */
class CombinedStateMapper : (RequestError?, Boolean?, Int?) -> EventOverviewState {
    override fun invoke(error: RequestError?, loading: Boolean?, count: Int?): EventOverviewState = when {
        loading == true -> EventOverviewState.Loading
        error != null -> EventOverviewState.Failed(error)
        count != null -> EventOverviewState.Found(count)
        else -> EventOverviewState.None
    }
}
