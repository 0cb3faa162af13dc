/*
 * Loads departures for one trip request while the screen is at least started, then fills the
 * screen's adapter and applies its product selection. The block runs again each time the lifecycle
 * re-enters STARTED. Each run first updates visibility on the UI thread, then fetches through the
 * debounced repository. On failure it shows a formatted error message and ends that run.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.app.MainConfig
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

internal class DeparturesStartRequest(
    private val screen: LocationDeparturesPageFragment,
    private val locationRequest: TripRequestParams
) {

    suspend fun start() {
        screen.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AppUtils.runOnUiThread(VisibilityUpdater(screen, hasProgress = false, hasError = true, error = ""))

            val repository = getDeparturesRepository(screen.context).fetchDebounced(locationRequest)
            repository.onFailure {
                val error: CharSequence = ErrorMessageFormatter.formatErrorForOutput(screen.requireContext(), it.toRequestError())
                AppUtils.runOnUiThread(VisibilityUpdater(screen, hasProgress = false, hasError = false, error = error))
            }
            if (repository.isFailure) {
                // Ends only the current lifecycle run, so a later restart fetches again.
                return@repeatOnLifecycle
            }

            val entries: EntryList = repository.getOrThrow()
            val context = screen.requireContext()

            // Without product selection no filter is applied
            val filterControlFlow = if (MainConfig.getInstance().showProductSelection()) {
                ProductSelectionStore.selectedProducts
            } else {
                flowOf(emptyList())
            }

            // first() reads a single value from the filter flow instead of collecting it, so the
            // entries are filtered once per run.
            screen.adapter.updateEntries(entries, context, filterControlFlow.first())
            screen.applyProductSelection(screen.adapter.productSelection)
        }
    }
}
