/*
 * Runs searchInnerCoroutine through runner.cancelPreviousThenRun with the same arguments.
 */
package talnolor

suspend fun TrainSearchViewModel.search(query: JourneyMatchRequestParams, forceSearch: Boolean) {
    runner.cancelPreviousThenRun { searchInnerCoroutine(query, forceSearch) }
}
