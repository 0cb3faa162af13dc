/*
 * Adds a filter id and its chosen value to the screen's selection, storing a null value as the
 * empty string.
 */
package talnolor

class FilterValueWriter(
        private val prefs: FilterFragment
) : (String, String?) -> Unit {
    override fun invoke(p1: String, p2: String?) {
        val selectedFilters = prefs.viewModel.selectedFilters
        selectedFilters.value = selectedFilters.value.plus(p1 to (p2
                ?: ""))
    }
}
