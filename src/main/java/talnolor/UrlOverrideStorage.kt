package talnolor

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The stored override of the HCI server URL: a URL kept in the app's "url_override" preferences
 * under "HCI_URL", or null when none is stored. The client factory reads it when the debug
 * override is off, before it falls back to the configured HCI_URL.
 */
class UrlOverrideStorage(private val context: Context) {
    suspend operator fun invoke(): String? = withContext(Dispatchers.IO) {
        context.getSharedPreferences("url_override", Context.MODE_PRIVATE).getString("HCI_URL", null)
    }
}
