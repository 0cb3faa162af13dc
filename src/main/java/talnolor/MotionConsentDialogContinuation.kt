/*
 * Passes the consent choice and the task's activity to MotionConsentHelper, records in the
 * preferences that the consent dialog is done, then resumes the waiting coroutine.
 */
package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MotionConsentDialogContinuation(
    private val consentGiven: Boolean, private val consentTask: MotionConsentTask,
    private val continuation: Continuation<Unit>
) {
    suspend fun run() {
        MotionConsentHelper.handleConsent(consentGiven, consentTask.activity)

        consentTask.preferences.put("KEY_MOTION_DIALOG_COMPLETED", "true")

        continuation.resume(Unit)
    }
}
