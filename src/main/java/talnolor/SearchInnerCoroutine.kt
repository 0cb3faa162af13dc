/*
 * Searches with mutableLoading set, publishes the result, and emits an event when exactly one item
 * comes back.
 */
package talnolor

import de.talnolor.utils.livedata.setEvent

suspend fun TrainSearchViewModel.searchInnerCoroutine(query: JourneyMatchRequestParams, forceSearch: Boolean) {
    val searchRepository = repository
    mutableLoading.value = true
    try {
        if (searchRepository.activeRequest() != null) {
            if (!forceSearch) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
        val result = searchRepository.search(query)
        // The result is published before the single-hit check.
        mutableResult.value = result
        val list = result.getOrNull()
        if (list != null) {
            // only a single hit is forwarded directly
            val single = if (list.size == 1) list else null
            // For example, a three-item list emits nothing, and a one-item list emits its only
            // element.
            if (single != null) {
                mutableEvents.setEvent(single.first())
            }
        }
    } finally {
        // Runs even when the search throws or the coroutine is cancelled, so loading never stays
        // true.
        mutableLoading.value = false
    }
}
