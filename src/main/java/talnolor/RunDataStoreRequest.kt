package talnolor

import android.content.Intent
import android.net.Uri

suspend fun runDataStoreRequest(activity: ActivityContext, url: String) {
    // Any fetch failure yields null, and then nothing is opened.
    val storeURL = HttpTextLoader.loadText(activity, url).getOrNull()
    if (storeURL != null) {
        // The fetched text is parsed as a URI and opened with a VIEW intent.
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(storeURL)
            ),
            null
        )
    }
}
