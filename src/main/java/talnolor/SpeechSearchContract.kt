/*
 * Activity result contract that starts speech recognition with the web-search language model. It
 * returns the first recognized phrase, or null when the result isn't OK, no intent comes back, or
 * the results list is missing or empty.
 */
package talnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.contract.ActivityResultContract
import de.talnolor.utils.AppUtils

class SpeechSearchContract : ActivityResultContract<Void?, String?>() {
    override fun createIntent(context: Context, input: Void?): Intent {
        return AppUtils.getSpeechIntent(RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        val results = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        return results?.firstOrNull()
    }
}
