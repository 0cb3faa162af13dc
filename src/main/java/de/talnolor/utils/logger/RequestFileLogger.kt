/*
 * Keeps a log of HTTP requests and responses as files in one directory per request id under the
 * app's private files directory, and publishes the ids that have files as LiveData. logRequest and
 * logResponse write on the IO dispatcher, and only while the logging preference is on; logRequest
 * first prunes the oldest directories down to the configured limit and then republishes the id
 * list. getRequest reads the files back into a RequestLogEntry, while open and share hand them to
 * other apps as FileProvider URIs. checkLimit decides what to delete from the last id list posted
 * by refreshLogsList, so pruning depends on that list having been loaded.
 */
package de.talnolor.utils.logger

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.app.TalnolorFileProvider
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.extension.flatten
import de.talnolor.utils.extension.toMap
import talnolor.FeatureFlags
import talnolor.PreferencesUtils
import talnolor.ResFileFilter
import talnolor.Timestamp
import java.time.Instant
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestFileLogger @JvmOverloads constructor(
    private val applicationContext: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : RequestLogger() {

    companion object {

        const val LOG_FILES_DIR_NAME = "hci_logs"
        const val LOGS_CACHE_DIR_NAME = "logs"
        const val LOG_FILE_REQUEST_POSTFIX = "_REQ_INFO.txt"
        const val LOG_FILE_REQUEST_PAYLOAD_POSTFIX = "_REQ_BODY.txt"
        const val LOG_FILE_RESPONSE_HEADERS_POSTFIX = "_RES_H.txt"
        /**
         * The response file name ends in a dot so that logResponse can append an extension, giving
         * for example "abc_RES.json", or "abc_RES.bin" through DEFAULT_EXTENSION.
         */
        const val LOG_FILE_RESPONSE_POSTFIX = "_RES."
        const val DEFAULT_EXTENSION = "bin"
        const val SHARE_FILE_NAME = "request-response"
        const val SHARE_FILE_EXTENSION = ".txt"
        const val LOGGING_ENABLED = "logging_enabled"

        val DEFINED_MIME_TYPE_EXTENSION_MAPPING = mapOf(
            "application/json" to "json",
            "application/xml" to "xml"
        )

        /**
         * Read once, when the companion object is initialised; it falls back to 50 when the flag
         * is absent.
         */
        val LOGS_COUNT_LIMIT = FeatureFlags.instance.getInt("LOGS_COUNT_LIMIT", 50)
    }

    /**
     * Stays null until refreshLogsList posts a value, and checkLimit skips pruning while it is
     * null.
     */
    private val mutableRequestsList = MutableLiveData<Array<String>?>()
    /**
     * checkLimit sends its pruning through this runner's joinPreviousOrRun.
     */
    private val checkLimitRunner = ControlledRunner<Unit>()

    /**
     * A list of the logged requests identified by a unique id
     */
    override val requestsList: LiveData<Array<String>?> = mutableRequestsList

    /**
     * Keeps the text before the first comma and then before the first ';', so "application/json;
     * charset=utf-8" gives "application/json". The header is looked up by the exact key
     * "Content-Type", so a header stored under another casing gives null.
     */
    private fun getMimeType(headers: Map<String, String>?): String? {
        return headers?.get("Content-Type")?.split(',')?.firstOrNull()?.split(';')?.firstOrNull()
    }

    /**
     * Read from the default shared preferences on every access; it is false until the preference
     * is set.
     */
    override val isEnabled: Boolean
        get() = PreferencesUtils.getDefaultSharedPreferences(applicationContext)
            .getBoolean(LOGGING_ENABLED, false)

    /**
     * Returns a specific request identified by id alongside the response if available.
     */
    override fun getRequest(requestId: String): RequestLogEntry? {
        // The request info file marks a logged request. Because getLogFile calls mkdirs, a lookup
        // for an unknown id still leaves an empty directory, which refreshLogsList then leaves out
        // of the list.
        if (!getLogFile(requestId, LOG_FILE_REQUEST_POSTFIX).exists()) return null
        return try {
            val requestInfo = RequestInfo.read(getLogFile(requestId, LOG_FILE_REQUEST_POSTFIX))
            val requestBody = getLogFile(requestId, LOG_FILE_REQUEST_PAYLOAD_POSTFIX)
                .takeIf { it.exists() }?.readText()
            // Takes the first file that ResFileFilter accepts; the order of listFiles is not
            // defined, so only one response file per request is expected.
            val response = getLogDirectory(requestId).listFiles(ResFileFilter())?.firstOrNull()
                ?.inputStream()?.use { it.readBytes() }
            val responseHeaders = getLogFile(requestId, LOG_FILE_RESPONSE_HEADERS_POSTFIX)
                .takeIf { it.exists() }?.let { FileReader(it).use { reader -> reader.readLines().toMap() } }
            RequestLogEntry(
                requestId,
                requestInfo.time,
                requestBody,
                requestInfo.httpMethod,
                requestInfo.headers,
                response,
                responseHeaders,
                requestInfo.url
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation still propagates; any other
            // failure makes the entry null.
            if (e is CancellationException) {
                throw e
            }
            null
        }
    }

    /**
     * Logs an HTTP request and its payload if any.
     */
    override fun logRequest(
        time: Long,
        requestId: String,
        url: String,
        requestBody: String?,
        httpMethod: String,
        headers: Map<out String?, List<String>>?
    ) = coroutineScope.launch {
        // The flag is checked before the switch to the IO dispatcher, so nothing is pruned or
        // written while logging is off.
        if (!isEnabled) return@launch
        withContext(Dispatchers.IO) {
            // Pruning runs before the new files are written, which leaves room for this request
            // under LOGS_COUNT_LIMIT.
            checkLimit()
            val timestamp = Timestamp(Instant.ofEpochMilli(time)).toString()
            try {
                // Multi-valued headers are joined with commas, and a null header key is stored as
                // an empty string.
                val requestInfo = RequestInfo(
                    timestamp,
                    url,
                    httpMethod,
                    headers?.entries?.associate { (key, values) -> (key ?: "") to values.joinToString(",") }
                )

                requestInfo.write(getLogFile(requestId, LOG_FILE_REQUEST_POSTFIX))

                // A payload file exists only for a non-null body; getRequest then reports the body
                // as null.
                requestBody?.let {
                    val payloadFile = getLogFile(requestId, LOG_FILE_REQUEST_PAYLOAD_POSTFIX)
                    FileWriter(payloadFile).use { writer -> writer.write(it) }
                }
            } catch (e: Exception) {
                // Failed to write to the file
            }
            // Runs even when writing failed, so the list reflects whatever is now on disk.
            refreshLogsList()
        }
    }

    /**
     * Logs an HTTP response for a specific requestId along with the response headers.
     */
    override fun logResponse(
        requestId: String,
        data: ByteArray,
        headers: Map<out String?, List<String>>?
    ) = coroutineScope.launch {
        // Responses are neither pruned nor followed by a list refresh; the directory is expected
        // to exist from logRequest.
        if (!isEnabled) return@launch
        withContext(Dispatchers.IO) {
            val flattenedHeaders = headers
                ?.entries
                ?.associate { (key, values) -> (key ?: "") to values.joinToString(",") }
                .orEmpty()

            val mimeType = getMimeType(flattenedHeaders)

            // Predefined mappings take precedence over the system lookup
            val extension = mimeType?.let {
                // For "application/json" the predefined map gives "json"; other types go to
                // MimeTypeMap, which can return null.
                DEFINED_MIME_TYPE_EXTENSION_MAPPING[it] ?: MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(it)
            }
            try {
                // With no Content-Type, or no known extension, the body is saved as
                // "<id>_RES.bin".
                val responseBodyFile =
                    getLogFile(requestId, LOG_FILE_RESPONSE_POSTFIX + (extension ?: DEFAULT_EXTENSION))
                val responseHeadersFile = getLogFile(requestId, LOG_FILE_RESPONSE_HEADERS_POSTFIX)

                // flatten writes the headers in a line format that toMap in getRequest reads back.
                FileWriter(responseHeadersFile)
                    .use { writer ->
                        writer.write(flattenedHeaders.flatten())
                    }

                responseBodyFile.outputStream().use { outputStream ->
                    outputStream.write(data)
                }
            } catch (e: Exception) {
                // Failed to write to the file
            }
        }
    }

    /**
     * Opens the response of a specific request log entry in a browser or another suitable app.
     * It is assumed that only one response file for a specific request exists.
     */
    override fun open(activity: Activity, entry: RequestLogEntry) {
        // Returns silently when the request has no response file.
        val file = getLogDirectory(entry.id).listFiles(ResFileFilter())?.firstOrNull() ?: return

        val openIntent = Intent(Intent.ACTION_VIEW)
        val uri: Uri = FileProvider.getUriForFile(
            applicationContext,
            TalnolorFileProvider.getAuthority(applicationContext),
            file
        )
        // The MIME type comes from the stored Content-Type header and is set together with the
        // data URI.
        entry.responseHeaders?.let {
            openIntent.setDataAndType(uri, getMimeType(it))
        }

        // Grants the receiving app read access to the content URI.
        openIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            activity.startActivity(Intent.createChooser(openIntent, "Open File"))
        } catch (e: ActivityNotFoundException) {
            // No suitable application is available to open the file
        }
    }

    private suspend fun checkLimit() {
        checkLimitRunner.joinPreviousOrRun {
            // The list is copied so that sorting does not reorder the array held by the LiveData;
            // with no list loaded yet, nothing is pruned.
            val requestsList = mutableRequestsList.value?.copyOf() ?: return@joinPreviousOrRun
            // For example, with a limit of 50 and 53 ids, 53 - 50 + 1 = 4 directories are deleted,
            // which leaves 49 plus the one about to be written.
            if (requestsList.size >= LOGS_COUNT_LIMIT) {
                // Sorted by the directory's last-modified time, oldest first, so the oldest logs
                // are deleted first.
                requestsList.sortBy {
                    getLogDirectory(it).lastModified()
                }
                val amountToCleanup = requestsList.size - LOGS_COUNT_LIMIT + 1
                val filesToCleanup = requestsList.copyOfRange(0, amountToCleanup)

                filesToCleanup.forEach {
                    getLogDirectory(it).deleteRecursively()
                }

                // Republishes the list so that later checks do not count deleted ids.
                refreshLogsList()
            }
        }
    }

    override fun refreshLogsList() {
        // The list is null when the logs directory does not exist.
        val logsDir = File(applicationContext.filesDir, LOG_FILES_DIR_NAME)
        // Only directories that contain at least one file at any depth are listed, so empty
        // directories left by getLogFile are skipped. postValue allows this to be called from the
        // IO threads used here.
        mutableRequestsList.postValue(logsDir.list()?.filter { file ->
            File(logsDir, file).walkTopDown().any { it.isFile }
        }?.toTypedArray())
    }

    /**
     * Share the request logs along with the request info stored in a single file.
     */
    override fun share(
        scope: CoroutineScope,
        activity: Activity,
        headerText: String,
        entries: Array<RequestLogEntry>,
        separateFiles: Boolean
    ) {
        // Files are written and the chooser is started from this IO coroutine in the caller's
        // scope.
        scope.launch(Dispatchers.IO) {
            val sharingIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            val files = ArrayList<Uri>()
            // Shared copies go in the external cache directory. mkdir creates only this last
            // level.
            val logsDir = File(applicationContext.externalCacheDir, LOGS_CACHE_DIR_NAME)

            logsDir.mkdir()

            // In separate mode each entry becomes one text file with the header text and labelled
            // sections. A null body is written as "null" by the string template, and the response
            // is decoded with the platform default charset.
            if (separateFiles) {
                for (entry in entries) {
                    File(logsDir, "$SHARE_FILE_NAME-${entry.id}$SHARE_FILE_EXTENSION").run {
                        FileWriter(this).use { fileWriter ->
                            fileWriter.write(headerText)
                            fileWriter.write("\n")

                            fileWriter.write("## Timestamp ##\n${entry.time}\n\n")
                            fileWriter.write("## URL ##\n${entry.url}\n\n")
                            fileWriter.write("## Request Body ##\n${entry.requestBody}\n\n")
                            entry.response?.let { response ->
                                fileWriter.write("## Response Body ##\n${String(response)}")
                            }
                        }
                        files.add(
                            FileProvider.getUriForFile(
                                applicationContext,
                                TalnolorFileProvider.getAuthority(applicationContext),
                                this
                            )
                        )
                    }
                }
            } else {
                // In combined mode one file holds only the header text, and every raw log file of
                // each entry is attached next to it.
                File(logsDir, "$SHARE_FILE_NAME-runtime-info$SHARE_FILE_EXTENSION").run {
                    FileWriter(this).use { fileWriter -> fileWriter.write(headerText) }
                    files.add(
                        FileProvider.getUriForFile(
                            applicationContext,
                            TalnolorFileProvider.getAuthority(applicationContext),
                            this
                        )
                    )
                }

                for (entry in entries) {
                    getLogDirectory(entry.id).listFiles()?.forEach {
                        files.add(
                            FileProvider.getUriForFile(
                                applicationContext,
                                TalnolorFileProvider.getAuthority(applicationContext),
                                it
                            )
                        )
                    }
                }

                sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
            }
            // Every attachment is declared as plain text, whatever the content of the raw response
            // files.
            sharingIntent.type = "text/plain"
            sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // Both branches end up with the collected URIs in EXTRA_STREAM.
            sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Logs")

            activity.startActivity(
                Intent.createChooser(
                    sharingIntent,
                    "Share Logs"
                )
            )
        }
    }

    /**
     * The request id is used directly as the directory name under LOG_FILES_DIR_NAME.
     */
    private fun getLogDirectory(id: String): File {
        return File(applicationContext.filesDir, "$LOG_FILES_DIR_NAME${File.separator}$id")
    }

    private fun getLogFile(id: String, postfix: String): File {
        // Every lookup creates the request directory, including lookups made only for reading.
        return File(getLogDirectory(id).apply { mkdirs() }, "$id$postfix")
    }
}
