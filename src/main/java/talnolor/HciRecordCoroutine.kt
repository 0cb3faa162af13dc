/*
 * Writes one HCI request, its name and its result as a JSON RecordEntry to a private app file
 * named by a FileNamer.
 */
package talnolor

import android.content.Context
import android.util.Log
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToStream

@OptIn(ExperimentalSerializationApi::class)
fun recordHciRequest(
    fileNamer: HciRecorder.FileNamer?,
    requestName: String,
    request: HciRequest,
    context: Context,
    result: HciResult
): Any {
    // The value returned is whatever the try or the catch produces.
    return try {
        // An explicit fileNamer wins; otherwise the top of HciRecorder.fileNamers is read with
        // peek, without removing it.
        val filename = (fileNamer ?: HciRecorder.fileNamers.peek()).name(request)
        // MODE_PRIVATE replaces any file with the same name, and use closes the stream even if
        // encoding throws.
        context.openFileOutput(filename, Context.MODE_PRIVATE).use {
            val entry = HciRecorder.RecordEntry()
            entry.requestName = requestName
            entry.request = request
            entry.result = result
            Json.Default.encodeToStream(HciRecorder.RecordEntry.serializer(), entry, it)
        }
    } catch (e: Exception) {
        // A failure is logged, without the exception, and is not passed on.
        Log.d("HciRecorder", "HciRecorder: Error while recording request.")
    }
}
