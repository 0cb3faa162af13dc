package talnolor

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.utils.UiUtils
import de.talnolor.utils.toRequestError

class OneFieldSearchController(
    val activity: FragmentActivity,
    val viewNavigation: TalnolorViewNavigation,
    activityResultCaller: ActivityResultCaller
) {
    /**
     * The launcher is registered while the object is built, before the caller has started.
     */
    val activityLauncher: ActivityResultLauncher<Void> = activityResultCaller.registerForActivityResult(
        SpeechSearchContract(),
        OneFieldSearchResultCallback(this)
    )

    companion object {
        @JvmStatic
        public fun loadAndShow(
            controller: OneFieldSearchController,
            query: String,
            continuation: ContinuationImpl
        ): Any? {
            var self = controller
            val frame: LoadAndShowContinuation
            // A set sign bit marks a frame being resumed, and clearing it restores the saved
            // label.
            if (continuation is LoadAndShowContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label = continuation.label - Int.MIN_VALUE
                frame = continuation
            } else {
                frame = LoadAndShowContinuation(self, continuation)
            }
            var result = frame.result
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            val label = frame.label
            // Label 0 is the first entry and starts the search. Label 1 resumes after
            // withContextSuspend, with the controller restored from the frame.
            if (label != 0) {
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                self = frame.controller
                Results.throwOnFailure(result)
            } else {
                Results.throwOnFailure(result)
                val task = OneFieldSearchTask(self, query, null)
                frame.controller = self
                frame.label = 1
                // The search runs on DefaultIoScheduler. A suspended return means this call is
                // resumed later.
                result = CoroutineLauncher.withContextSuspend(DefaultIoScheduler, task, frame)
                if (result === suspended) {
                    return suspended
                }
            }
            val value = (result as CallResult).value
            val error = CallResult.exceptionOrNull(value)
            if (error == null) {
                val list = value as List<*>
                // When viewNavigation reports empty, the results are dropped with no message.
                if (self.viewNavigation.isEmpty()) {
                    return UnitResult
                }
                // Only the first result is used. An empty list reaches the toast.
                val firstResult = CollectionHelpers.firstOrNull(list) as SearchResult?
                val navigation = self.viewNavigation
                if (firstResult is ConnectionRequest) {
                    val builder = ConnectionScreen.Builder(0)
                    builder.request = firstResult
                    builder.options.setStartSearch(true)
                    builder.show(navigation)
                } else if (firstResult is LocationRequest) {
                    // Only a station opens the station board, and other locations do nothing.
                    if (firstResult.location?.type == LocationType.STATION) {
                        StationBoardOpener.open(navigation, firstResult, true, false, false)
                    }
                } else {
                    UiUtils.showToast(self.activity, R.string.haf_no_result, 1)
                }
            } else {
                // A failed search shows a dialog instead of a toast.
                AlertDialog.Builder(self.activity)
                    .setTitle(R.string.haf_error_caption)
                    .setMessage(error.toRequestError().message)
                    .setPositiveButton(R.string.haf_ok, null)
                    .show()
            }
            return UnitResult
        }
    }
}
