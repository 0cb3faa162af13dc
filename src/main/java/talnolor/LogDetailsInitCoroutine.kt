/*
 * Fills a LogDetailsActivity's view model with one logged request, found by id, on the IO
 * dispatcher. The request object is stored on the view model directly. Decoding the body and the
 * response is handed to background tasks. The plain fields go out through postValue, because this
 * code runs off the main thread.
 */
package talnolor

import de.talnolor.app.debug.LogDetailsActivity
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.logger.RequestLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRequestDetails(activity: LogDetailsActivity, requestId: String) : Unit = withContext(Dispatchers.IO) {

    val viewModel = activity.viewModel

    val request = RequestLogger.getInstance().getRequest(requestId)

    if (request != null) {
        request.id
    }

    // This is set even when nothing matches, so an unknown id leaves logEntry null.
    viewModel.logEntry = request

    if (request != null) {

        ConcurrencyUtils.runOnBackgroundThread(RequestBodyPreview(request, viewModel))

        // The response task starts only when the request has a response.
        request.response?.let { ConcurrencyUtils.runOnBackgroundThread(ResponseDecodeTask(request, viewModel, it)) }

        viewModel.time.postValue(request.time)
        viewModel.httpMethod.postValue(request.httpMethod)
        viewModel.url.postValue(request.url)
        request.requestHeaders?.let { viewModel.requestHeaders.postValue(ResponseViewModel.formatEntries(it)) }
        request.responseHeaders?.let { viewModel.responseHeaders.postValue(ResponseViewModel.formatEntries(it)) }

    }

}
