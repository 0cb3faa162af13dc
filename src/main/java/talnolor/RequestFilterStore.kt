package talnolor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The request filter trees the trip search offers (a filter per root, as the result screen shows
 * them as chips), the server info's client filters; the filter screen finds the tree it was
 * opened with here by its root id.
 */
object RequestFilterStore {
    private val mutableFilters = MutableStateFlow<List<RequestFilter2>>(emptyList())

    val filters: StateFlow<List<RequestFilter2>> = mutableFilters

    fun setFilters(filters: List<RequestFilter2>) {
        mutableFilters.value = filters
    }

    /**
     * The client filters of a server info answer: each filter its cFltrRefL names in the answer's
     * common filter list, with the filters under its options (FilterTreeUtils); a filter whose
     * options lead back to itself is left out.
     */
    fun setFilters(result: ServerInfoResult) {
        val common = result.common ?: return
        setFilters(result.cFltrRefs.mapNotNull { common.cFltrL.getOrNull(it) }.mapNotNull { filter ->
            try {
                FilterTreeUtils.buildFilter(filter, common, emptySet())
            } catch (e: CircularReferenceException) {
                null
            }
        })
    }

    /** The ids of [filter] and of every filter under its options. */
    fun ids(filter: RequestFilter2): Set<String> = setOf(filter.id) + filter.allOptionChildren().flatMap(::ids)

    /** The ids of every filter of the stored trees: a request's options of these ids are its filter selection. */
    fun ids(): Set<String> = mutableFilters.value.flatMap(::ids).toSet()

    fun find(rootFilterId: String?): RequestFilter2? = mutableFilters.value.firstOrNull { it.id == rootFilterId }
}
