/*
 * Turns a JourneyGroup into its id's loading state from the view model, passed through
 * LiveDataMapper.map with SemanticsSelector(0).
 */
package talnolor

class GroupSelectionMapper(val mapper: ConnectionOverviewViewModel) : Function1<JourneyGroup, Any?> {
    override fun invoke(groupSelection: JourneyGroup): Any? {
        val id = groupSelection.id
        val loadingState = mapper.groupLoadingState(id)
        val mapped = LiveDataMapper.map(loadingState, SemanticsSelector(0))
        return mapped
    }
}
