/*
 * Passes each query string to the fragment's overview view model, fetched anew per call.
 */
package talnolor

class TextInputHandler(
    private val controller: ConnectionOverviewFragment
) : (String) -> Unit {

    override fun invoke(query: String) {
        val manager = controller.getOverviewViewModel()
        manager.setQuery(query)
    }
}
