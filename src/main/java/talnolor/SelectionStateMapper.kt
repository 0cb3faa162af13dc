/*
 * Maps a selected journey group to live data built from its main source's result flow wrapped in
 * MainGroupLoadingFlow. A missing source or flow gives a LiveData holding false.
 */
package talnolor

import androidx.lifecycle.MutableLiveData

class SelectionStateMapper(val viewModel: ConnectionOverviewViewModel) : Function1<JourneyGroup, Any?> {
    override fun invoke(selection: JourneyGroup): Any? {
        val source = viewModel.groupData.sources[selection.mainId] as ResultSource2<*, *>?
        if (source != null) {
            val flow = source.resultFlow()
            if (flow != null) {
                return LiveDataBuilder.liveData(ConnectionOverviewViewModel.MainGroupLoadingFlow(flow), 0L, 3)
            }
        }
        return MutableLiveData(false)
    }
}
