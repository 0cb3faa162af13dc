/*
 * Sets the loading flag, resolves the current location through fetchTicketWithDefaults, and only
 * on success stores the result on the view model and in positionResolver.
 */
package talnolor

import android.app.Application

internal class RefreshLocationDataCoroutine(private val viewModel: LocationDetailsViewModel) {
    suspend operator fun invoke() {
        viewModel.loadingState.value = true
        val locationData = viewModel.currentLocation

        val resolvedData =
            fetchTicketWithDefaults(locationData, viewModel.getApplication<Application>())
        val instance: Location? = resolvedData.getOrNull()

        if(instance != null) {
            viewModel.currentLocation = instance
            viewModel.positionResolver.locationData.value = instance
        }

        // Cleared after a failed fetch too.
        viewModel.loadingState.value = false
    }
}
