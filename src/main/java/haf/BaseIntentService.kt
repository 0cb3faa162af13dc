package haf

import android.app.IntentService
import android.content.Intent

/**
 * A service that handles each started intent in turn on its worker thread and stops once none is
 * left: the intent goes to [handleIntent].
 */
@Suppress("DEPRECATION")
abstract class BaseIntentService : IntentService("BaseIntentService") {

    abstract fun handleIntent(intent: Intent)

    @Deprecated("IntentService")
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            handleIntent(intent)
        }
    }
}
