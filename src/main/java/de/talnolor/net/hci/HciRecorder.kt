/*
 * Records backend request and result pairs as JSON files, and plays them back by finding a file
 * named after the request. record wraps the URL, request and result in FileContent and writes it
 * to app-private storage. playback derives the same name, reads the file from bundled assets or
 * private storage, and returns the stored result. Both take the FileNamer to use and run on the IO
 * dispatcher. The recorder mode and a default FileNamer are read from MainConfig when the object
 * is first initialised.
 */
package de.talnolor.net.hci

import android.content.Context
import android.util.Log

import de.talnolor.app.MainConfig
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIResult
import de.talnolor.proguard.KeepFields
import de.talnolor.utils.EncryptionUtils
import de.talnolor.utils.StreamUtils

import haf.JsonConverter
import haf.RecorderException
import haf.RecorderModeParser

import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.util.Stack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HciRecorder {

    /**
     * A value the parser rejects falls back to 1 instead of failing object initialisation.
     */
    var mode: Int = try {
        RecorderModeParser.parse(MainConfig.instance.config.getString("HCI_RECORDER_MODE", "OFF"))
    } catch (e: Exception) {
        1
    }

    /**
     * Holds one default namer built from config, whose pattern fills in the request method and a
     * short hash.
     */
    private val fileNamers = Stack<FileNamer>()

    init {
        fileNamers.clear()
        fileNamers.push(
            FileNamer(
                MainConfig.instance.config.getString("HCI_RECORDER_NAME_PATTERN", "hci_%R_%h"),
                MainConfig.instance.getBoolean("HCI_RECORDER_USE_UNIQUE_NAMES", false),
                ".json"
            )
        )
    }

    suspend fun playback(context: Context, request: HCIRequest, jsonConverter: JsonConverter, fileNamer: FileNamer): HCIResult {
        return withContext(Dispatchers.IO) {
            // With unique names on, this call advances the namer's counter, so a playback and a
            // record of the same request under one namer get different names.
            val filename = fileNamer.buildFileName(request, jsonConverter)
            val origRequestLog = jsonConverter.toJson(request)
            // a result bundled in the assets takes precedence over one recorded in private storage
            val stream = HciRecorder.javaClass.classLoader?.run {
                getResourceAsStream("assets/$filename")?.also {
                    "reading result file from assets: $filename"

                }
            } ?: run {
                // A missing private file becomes null rather than an exception, so the logging
                // branch and the RecorderException below run.
                try {
                    context.openFileInput(filename)
                } catch (e: FileNotFoundException) {
                    null
                }?.also {
                    "reading result file from private data: $filename"
                } ?: run {
                    Log.e("HciRecorder", "result file not found: $filename")
                    null
                }
            } ?: throw RecorderException("HciRecorder: no result stored for this request")
            val reader = InputStreamReader(stream)
            try {
                    // Any parse failure is rethrown as a RecorderException that carries the
                    // cause's message.
                    jsonConverter.fromJson(reader, FileContent::class.java).getResult()
            } catch (ex: Exception) {
                throw RecorderException(
                    "HciRecorder: Error reading result: ${ex.message}"
                )
            } finally {
                // Both closes run whether reading succeeded or not.
                StreamUtils.closeStream(stream)
                StreamUtils.closeStream(reader)
            }
        }
    }

    suspend fun record(
        context: Context,
        url: String,
        request: HCIRequest,
        result: HCIResult,
        jsonConverter: JsonConverter,
        fileNamer: FileNamer
    ) {
        withContext(Dispatchers.IO) {
            try {
                val filename = fileNamer.buildFileName(request, jsonConverter)
                ("recording request to file $filename")

                val fileContent = FileContent(url, request, result)
                val json = jsonConverter.toJson(fileContent)
                // MODE_PRIVATE overwrites any existing file of the same name.
                val fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)
                fileOutputStream.use { it.write(json.toByteArray()) }
            } catch (e: Exception) {
                Log.d(
                    "HciRecorder",
                    "HciRecorder: Error while recording request."
                )
            }
        }
    }

    /**
     * url and request are kept only for the JSON file; playback reads back just the result.
     */
    @KeepFields
    class FileContent(
        private val url: String?,
        private val request: HCIRequest?,
        private val result: HCIResult
    ) {

        fun getResult(): HCIResult = result
    }

    class FileNamer(
        var namePattern: String,
        var isUniqueNames: Boolean,
        private val extension: String
    ) {
        /**
         * Counts, per instance, how often each filled pattern has been produced.
         */
        private val counters = HashMap<String, Int>()

        fun buildFileName(request: HCIRequest, parser: JsonConverter): String {
            val requestLog = parser.toJson(request.svcReqL)
            // %h takes the first 8 characters of this hash, so the hash must have at least 8.
            val hash = EncryptionUtils.sha(requestLog)
            // The first service request's method fills %R, and an empty list gives an empty
            // string.
            val typ = request.svcReqL.firstOrNull()?.meth?.toString() ?: ""
            var namePatternFilled = namePattern
                .replace("%H", hash)
                .replace("%h", hash.substring(0, 8))
                .replace("%R", typ)

            // repeated names get a running number appended
            if (isUniqueNames) {
                // The first use of a name stores 0 and adds no suffix, while the second stores 1.
                // For example, hci_X_ab12cd34.json is followed by hci_X_ab12cd34_1.json.
                val counter = counters[namePatternFilled]?.plus(1) ?: 0
                counters[namePatternFilled] = counter
                if (counter > 0) {
                    namePatternFilled += "_$counter"
                }
            }

            return namePatternFilled + extension
        }
    }
}
