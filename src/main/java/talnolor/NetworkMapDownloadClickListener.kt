/*
 * Handles a click by running a WorkTagTask for the map plan's download on the background work
 * manager.
 */
package talnolor

import android.content.Context
import android.view.View

class NetworkMapDownloadClickListener internal constructor(
    private val context: Context,
    private val downloadItem: MapPlan?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A null downloadItem makes every click a no-op.
        downloadItem?.let { mapPlan ->
            val workManager = BackgroundWorkManager.getInstance(context)
            // The tag embeds the plan id, so each plan gets its own tag.
            val tag = "de.talnolor.work.NETWORKMAP_DOWNLOAD: ${mapPlan.id}"
            workManager.taskExecutor.execute(WorkTagTask(workManager, tag))
        }
    }

}
