package talnolor

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import de.talnolor.utils.runCatchingCancellable

suspend fun runDataStoreRequest(activity: FragmentActivity, url: String) {
    // Any fetch failure yields null, and then nothing is opened. The link's token names the
    // address stored in the HCI data store.
    val storeURL = runCatchingCancellable {
        DataStoreStorage(ApiClientFactory.createConfiguration(activity), ApiClientFactory.createHttpClient()).loadValue(url)
    }.getOrNull()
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
