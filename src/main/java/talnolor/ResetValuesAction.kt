/*
 * After StateChecks.verify, sets the filter values to EmptyValues and posts a ConnectionUpdater
 * request.
 */
package talnolor

internal class ResetValuesAction(private val fragment: ConnectionOverviewFragment) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.filterViewModel
        StateChecks.verify()
        viewModel.values.value = EmptyValues
        viewModel.requests.post(ConnectionUpdater(null, true))
    }
}
