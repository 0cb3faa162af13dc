package talnolor

import android.content.Context
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Answers a request from a recording when one is to be played back, and refuses it when the
 * device is offline; otherwise the client sends it.
 */
class ConnectionFetcher(val appContext: Context) {
    suspend fun fetchConnection(request: HciRequest, session: String?): ServiceResponse? {
        val traceSource = session?.let {
            HciRecording.RecordFile(it, "", false)
        }
        // Playback is attempted when the recorder is in playback mode or a session was given;
        // a recorded response ends the call before the online check.
        val recorded = if (HciRecording.mode != HciRecording.Mode.PLAYBACK && traceSource == null) {
            null
        } else {
            withContext(Dispatchers.IO) { HciRecording.playback(traceSource, request, appContext) }
        }
        recorded?.let {
            return it
        }
        // Offline is only reported when no recorded response was found, so playback also works
        // without a network.
        if (!AppUtils.isDeviceOnline(appContext)) {
            throw TalnolorException(RequestError.ErrorCode.DEVICE_OFFLINE, null)
        }
        (request.serviceRequests.firstOrNull()?.req as? ReconstructionRequest)?.run {
            StorageUtils.getPrefs("rejsekort_storage").getString("rejsekort_number")?.takeIf { it.isNotEmpty() }?.let {
                trfReq = TrfRequest("""{"rk": { "sn": "$it" }}""")
            }
            return null
        }
        return null
    }
}
