/*
 * Runs a location-match search for one location and writes the loading, result and error state
 * into the suggestion view model.
 */
package talnolor

import android.app.Application
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.toRequestError

suspend fun refineLocation(viewModel: SuggestionViewModel, location: Location) {
    // Old suggestions and errors are cleared before the request, so they never appear next to the
    // new outcome.
    viewModel.isLoading.value = true
    viewModel.suggestions.value = listOf()
    viewModel.errorMessage.value = null
    ConnectionMapper.locationService(viewModel.getApplication<Application>())
        .locationMatchSearch(
            LocationMatchRequest(
                location
            )
        )
        .onSuccess { locations: List<Location> ->
            viewModel.suggestions.value =
                locations.map { location: Location ->
                    LocationSearchItem(
                        viewModel.getApplication<Application>(),
                        location,
                        false,
                        viewModel.searchOptions
                    )
                }
        }
        .onFailure { e: Throwable ->
            viewModel.errorMessage.value = ErrorMessageFormatter.formatErrorForOutput(
                viewModel.getApplication<Application>(),
                e.toRequestError()
            ).toString()
        }
    // Reached after either branch, so loading ends on success, on an empty result and on failure
    // alike.
    viewModel.isLoading.value = false
}
