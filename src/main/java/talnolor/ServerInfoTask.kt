/*
 * A startup step that builds a server info request from app settings, loads it, and then runs
 * AppStartup. When the product filter has to be fetched and waited for, a progress dialog appears
 * on the main thread after half a second and stays until loading ends. Otherwise loading runs in
 * the background and startup goes on at once.
 */
package talnolor

import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NavigationActionProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import kotlin.time.Duration.Companion.seconds

class ServerInfoTask(activity: NavigationHostActivity, private val forced: Boolean) :
        talnolor.StartupTask(activity) {

    private val prefKey = "SERVER_INFO_KEYS"

    override suspend fun run() {
        val tagList = mutableListOf<String>()
        // The preference holds comma-separated tags, for example "a,b", which becomes [a, b]. The
        // list stays empty when the key is missing or its value is empty.
        if (AppSettings.instance.containsKey(prefKey) && !AppSettings.instance.properties.getString(prefKey, null).isNullOrEmpty()) {
            AppSettings.instance.properties.getString(prefKey, null).split(",").forEach {
                tagList.add(it)
            }
        }

        // Every grouping except UNGROUPED turns sections on.
        val section = when (AppSettings.instance.getGrouping()) {
            MainConfig.Grouping.UNGROUPED -> false
            else -> true
        }

        val hasEvent = NavigationActionProvider.getActionByTag("events") != null

        val serverMenueItems = AppSettings.instance.getBoolean(
                "MAP_USE_SERVER_LAYERS",
                false
        )

        val mutIcons = AppSettings.instance.hasServerSearchOptions() || AppSettings.instance.getBoolean("USE_SERVER_TRIP_SEARCH_OPTIONS", false)
        val request = talnolor.ServerInfoRequest(tagList, section, hasEvent, serverMenueItems, true, true, mutIcons, false)
        if(request.resetCache){ ServerInfoCache.cached = null }
        val needConfig = request.loadProductFilter
        var fetchAndWait = false
        if (needConfig) {
            // The task waits only when forced, or when product_filter_config.json does not yet
            // exist in filesDir.
            fetchAndWait = forced || !File(activity.filesDir, "product_filter_config.json").exists()
        }
        val scopeContext = activity.lifecycleScope.coroutineContext
        val loadingJob = if (fetchAndWait) CoroutineScope(scopeContext + Dispatchers.Main).launch {
            // If loading finishes within 0.5 seconds, the cancel arrives during the delay and no
            // dialog is shown.
            delay(0.5.seconds)
            val builder = AlertDialog.Builder(activity)
            builder.setCancelable(false)
            builder.setView(ProgressBar(activity))
            val dialog = builder.create()
            dialog.show()
            try {
                // The dialog stays up until loadingJob is cancelled. The finally block also
                // dismisses it when the activity's scope is cancelled.
                awaitCancellation()
            } finally {
                dialog.dismiss()
            }
        } else null
        val contextLoadingJob = CoroutineScope(scopeContext).launch {
            ServerInfoLoader.load(activity, request)
            loadingJob?.cancel()
        }
        // Without waiting, AppStartup.load runs while ServerInfoLoader is still loading.
        if (fetchAndWait) contextLoadingJob.join()
        AppStartup.load(activity, true)
    }
}
