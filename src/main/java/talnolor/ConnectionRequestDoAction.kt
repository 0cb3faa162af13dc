package talnolor

import java.util.concurrent.CancellationException

// Reports start, result, error or cancellation of the action to its callback; a new request cancels the previous one.
suspend fun ConnectionRequestService.doAction(action: ConnectionRequestService.Action, dataGetter: ConnectionRequestService.DataGetter) {
    try {
        // The start callback fires before the request, so even a cancelled run reports it.
        callbackFor(action, BadgeUpdater())
        val result = requestRunner.cancelPreviousThenRun { dataGetter.invoke(requestParams) }
        val error = result.exceptionOrNull()
        if (error == null) {
            callbackFor(action, TripResultUpdater(this, result.getOrNull()))
        } else {
            callbackFor(action, RequestErrorCallback(error))
        }
    } catch (_: CancellationException) {
        callbackFor(action, CancelCallback())
    }
}
