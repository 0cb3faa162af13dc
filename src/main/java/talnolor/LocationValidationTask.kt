package talnolor

import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.toRequestError
import java.util.concurrent.CancellationException

/**
 * Checks a location against the server's location match on a background thread and tells its
 * listener, on the main thread, what matched (an empty list when nothing did).
 */
class LocationValidationTask(
    private val repository: LocationRepository,
    private val request: ValidationRequest,
    private var listener: ResolverCallback?
) : Runnable {
    @Volatile
    private var cancelled = false

    fun setListener(listener: ResolverCallback?) {
        this.listener = listener
    }

    fun start() {
        Thread(this).start()
    }

    fun cancel() {
        cancelled = true
    }

    override fun run() {
        val matchRequest = request.toMatchRequest()
        val outcome = if (matchRequest == null) Result.success(emptyList()) else runCatching {
            repository.locationMatchSearchBlocking(matchRequest)
        }
        runOnUiThread {
            val listener = listener ?: return@runOnUiThread
            val error = outcome.exceptionOrNull()
            when {
                cancelled || error is CancellationException || error is InterruptedException -> listener.onCancel()
                error != null -> listener.onError(error.toRequestError())
                else -> listener.onResults(outcome.getOrThrow())
            }
        }
    }
}
