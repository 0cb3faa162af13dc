package talnolor

/**
 * Passes the given filter values on to the owner's filter view model.
 */
internal class LiveValuesSetter(val owner: ConnectionOverviewFragment) : (Map<Filter, Any?>) -> Unit {

    override fun invoke(selectedFilters: Map<Filter, Any?>) {
        // Replaces the whole selection with the given map instead of merging.
        owner.getFilterViewModel().selectedFilters.value = selectedFilters
    }

}
