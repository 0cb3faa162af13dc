package talnolor

/**
 * The result screen's answer to a filter screen's result: its search again with the chosen
 * selection, filter id to option value.
 */
class FilterSelectionHandler(private val fragment: ConnectionOverviewFragment) : (Map<String, String>) -> Unit {
    override fun invoke(selection: Map<String, String>) {
        val viewModel = fragment.overviewViewModel
        val request = viewModel.searchParams.value ?: return
        viewModel.search(request.withFilterSelection(selection))
    }
}
