package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import java.io.File
import kotlinx.serialization.Serializable

/**
 * Debug recording of HCI calls: in RECORD mode each request is written with its answer to a JSON
 * file of the app's files; in PLAYBACK mode the client answers from such a file instead of the
 * network (HCI_RECORDER_MODE: OFF, RECORD or PLAYBACK).
 */
object HciRecording {
    enum class Mode { OFF, RECORD, PLAYBACK }

    private var configured: Mode? = null

    var mode: Mode
        get() = configured ?: (try {
            Mode.valueOf(MainConfig.instance.config.getString("HCI_RECORDER_MODE", "OFF") ?: "OFF")
        } catch (e: Exception) {
            Mode.OFF
        }).also { configured = it }
        set(value) {
            configured = value
        }

    /** A recording file; without [unique], every request of the same methods shares one file. */
    class RecordFile(val name: String, val suffix: String, val unique: Boolean) {
        fun fileName(request: HciRequest): String =
            name + suffix + (if (unique) "_" + request.svcReqL.joinToString("_") { it.meth.toString() } else "") + ".json"
    }

    @Serializable
    class Entry(val url: String, val request: HciRequest, val response: ServiceResponse)

    private fun defaultFile() = RecordFile("hci", "", true)

    fun record(file: RecordFile?, request: HciRequest, context: Context, url: String, response: ServiceResponse) {
        val name = (file ?: defaultFile()).fileName(request)
        File(context.filesDir, name).writeText(HciJson.encodeToString(Entry.serializer(), Entry(url, request, response)))
    }

    /** The recorded answer to the request, or null when none was recorded. */
    fun playback(file: RecordFile?, request: HciRequest, context: Context): ServiceResponse? {
        val stored = File(context.filesDir, (file ?: defaultFile()).fileName(request))
        return if (stored.exists()) HciJson.decodeFromString(Entry.serializer(), stored.readText()).response else null
    }
}
