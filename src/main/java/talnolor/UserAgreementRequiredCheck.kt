/*
 * Reports that a user agreement is required only when the config flag (default true) is on, the
 * agreement is not yet accepted, and the subscription job returns false.
 */
package talnolor

import android.content.Context
import de.talnolor.app.MainConfig

class UserAgreementRequiredCheck(private val context: Context) {
    suspend fun check(): Boolean {
        val shouldCheck = MainConfig.INSTANCE.getBoolean("PUSH_USER_AGREEMENT_REQUIRED", true)
        if(!shouldCheck)
            return false
        if(NetworkUtils.isUserAgreementAccepted(context))
            return false
        val setUp = CoroutineLauncher.withContextSuspend(Dispatchers2.DEFAULT, IsAnySubscriptionSetUpJob(2, null)) as Boolean
        return !setUp
    }
}
