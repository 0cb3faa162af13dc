/*
 * Shows one snackbar-like item at a time. show takes the mutex, publishes an ActiveSnackbar in the
 * observable current state, and suspends until that item's show or dismiss resumes it. The finally
 * block clears current on a normal resume and on cancellation alike, before the lock is released
 * to the next waiting caller.
 */
package talnolor

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ItemState {
    @JvmField
    val channel =
        Mutex()
    @JvmField
    val current: MutableFlyoutState =
        ComposeColors.createStructuralState(null)

    class ActiveSnackbar(
        @JvmField val title: String,
        @JvmField val message: String?,
        @JvmField val content: SnackbarDuration,
        @JvmField val show: CancellableContinuation<SnackbarResult>
    ) : ItemKey {
        override fun getTitle(): String {
            return title
        }

        override fun getMessage(): String? {
            return message
        }

        override fun getContent(): SnackbarDuration {
            return content
        }

        // The isActive check skips a continuation that was already resumed or cancelled; show
        // yields ActionPerformed and dismiss yields Dismissed.
        override fun show() {
            if (show.isActive) {
                show.resume(SnackbarResult.ActionPerformed)
            }
        }

        override fun dismiss() {
            if (show.isActive) {
                show.resume(SnackbarResult.Dismissed)
            }
        }
    }

    suspend fun show(
        title: String,
        actionLabel: String?,
        duration: SnackbarDuration
    ): SnackbarResult {
        // Concurrent callers queue on the mutex, so only one item is ever published.
        return channel.withLock {
            try {
                suspendCancellableCoroutine<SnackbarResult> { continuation ->
                    current.setValue(ActiveSnackbar(title, actionLabel, duration, continuation))
                }
            } finally {
                current.setValue(null)
            }
        }
    }
}
