package talnolor

import android.content.Context

import de.talnolor.utils.AppUtils

class FetchLineDetailsCoroutine(
    private val journey: LocationProduct,
    private val callback: LineDetailsCallback,
    private val context: Context,
) {

    suspend fun invokeSuspend() {
        val line = journey.line
        val lineId = journey.lineId
        // The request runs only when both line and lineId are set; otherwise result stays null and
        // only the progress indicator is cleared.
        val result = if (line != null && lineId != null) LineDetailsRequest(context).fetch(line, lineId, true) else null
        val data = result?.getOrNull()
        val screen = callback.screen

        // Update the UI based on the results
        if (data != null) {
            val product = data.product
            if (product != null) {
                screen.lineInfoList.adapter = MessageListAdapter(screen.context, InfoMessageConfigs.getInstance(screen.getContext()).getConfig("LineInfo"), product)
                screen.lineInfoList.setOnItemClickListener(FareItemClickListener(screen.context))
            }
        }

        // Runs whether or not data arrived, so the progress indicator is always switched off.
        AppUtils.runOnUiThread(ProgressUpdater(screen, false))
    }
}
