/*
 * Bridges a Firebase token Task into a coroutine. On completion it resumes the held continuation
 * with the token, or with an exception when the task failed or returned a null or empty token.
 */
package de.talnolor.firebase.messaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TokenCompleteListener(
    private val continuation: Continuation<String?>
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // An empty string counts as a failure, so a caller never receives an empty token.
        if (task.isSuccessful() && !task.getResult().isNullOrEmpty()) {
            continuation.resume(task.getResult())
        } else {
            val exception =
                Exception("Failed to retrieve FCM token from FirebaseMessaging")
            continuation.resumeWithException(exception)
        }
    }

}
