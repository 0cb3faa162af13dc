package talnolor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The request filter trees the trip search offers (a filter per root, as the result screen shows
 * them as chips); the filter screen finds the tree it was opened with here by its root id.
 */
object RequestFilterStore {
    private val mutableFilters = MutableStateFlow<List<RequestFilter2>>(emptyList())

    val filters: StateFlow<List<RequestFilter2>> = mutableFilters

    fun setFilters(filters: List<RequestFilter2>) {
        mutableFilters.value = filters
    }

    fun find(rootFilterId: String?): RequestFilter2? = mutableFilters.value.firstOrNull { it.id == rootFilterId }
}
