package talnolor

import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.livedata.setEvent

/**
 * Refreshes the selected connection of [viewModel] while [ConnectionViewModel.isRefreshing] is set and publishes
 * an error message if the refresh failed.
 */
suspend fun refreshSelectedConnection(viewModel: ConnectionViewModel) {
    // The flag is set before the refresh so observers can show progress while it runs.
    viewModel.isRefreshing.value = true

    var exception: Throwable? = null
    try {
        viewModel.connectionRefresher.refresh()
    } catch (ex: Throwable) {
        exception = ex
    }

    // ignorable errors are only logged, all others are rethrown
    exception?.let {
        // Only ignorable errors get past this point; any other error is rethrown and leaves
        // isRefreshing true.
        if (ErrorPolicy.isRecoverable(it)) {
            it.printStackTrace()
        } else {
            throw it
        }
    }

    // This is reached only on success or after an ignorable error, and the error event is still
    // published for the latter.
    viewModel.isRefreshing.value = false
    exception?.let {
        viewModel.errorEvent.setEvent(ErrorMessageFormatter.formatErrorForOutput(viewModel.application, it).toString())
    }
}
