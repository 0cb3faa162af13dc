/*
 * Obtains a tile archive from the app assets or over HTTP, stores it under the external "tiles"
 * folder and can unpack it. downloadTile is the entry point: it calls writeTileFile, which gets a
 * channel from openTileStream, copies it to a ".part" file and renames that to the path from
 * getTileFilePath. It then checks the archive with ZipChecker and extracts the entries. Each
 * failure ends as a TalnolorException whose code depends on the exception type and on whether the
 * coroutine is still active, so a cancelled download reports CANCELLED.
 */
package talnolor

import android.content.Context
import android.text.TextUtils
import de.talnolor.app.MainConfig
import de.talnolor.utils.StreamUtils
import io.ktor.client.HttpClient
import io.ktor.client.content.ProgressListener
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsBytes
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.util.cio.toByteReadChannel
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.UnknownHostException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import kotlin.coroutines.coroutineContext

/**
 * context is used both to resolve the external "tiles" directory and to open bundled assets; the
 * class holds no other state.
 */
class TileDownloader(val context: Context) {

    /**
     * getFileName names both the bundled asset and the stored file, getUrl is the download
     * fallback, a non-empty getDirectory requests extraction, and isValid gates downloadTile.
     */
    interface TileRequest {
        fun getUrl(): String?
        fun getFileName(): String?
        fun getDirectory(): String?
        fun isValid(): Boolean
    }

    /**
     * Returns success or a failure that always wraps a TalnolorException; an invalid request fails
     * with UNKNOWN before any file or network access.
     */
    suspend fun downloadTile(
        tileRequest: TileRequest,
        progress: ProgressListener?
    ): Result<Unit> {
        if (!tileRequest.isValid()) return Result.failure(
            TalnolorException(RequestError.ErrorCode.UNKNOWN, null)
        )

        // Built here so the catch can remove a partial copy; it is the same name that
        // writeTileFile writes to.
        val partLocation = File(getTileFilePath(tileRequest) + ".part")

        return try {
            writeTileFile(tileRequest, progress)
            Result.success(Unit)
        } catch (e: Exception) {
            // TalnolorException passes through unchanged; UnsupportedOperationException, thrown
            // when no asset exists and the app is offline-only or has no URL, becomes
            // REQUEST_UNSUPPORTED; host and input-stream failures become DEVICE_OFFLINE; anything
            // else becomes UNKNOWN and keeps its message.
            Result.failure(
                when (e) {
                    is TalnolorException -> e
                    is UnsupportedOperationException -> TalnolorException(RequestError.ErrorCode.REQUEST_UNSUPPORTED, null)
                    is UnknownHostException,
                    is StreamUtils.InputIOException -> {
                        if (partLocation.exists()) {
                            partLocation.delete()
                        }
                        TalnolorException(
                            if (coroutineContext.isActive) {
                                RequestError.ErrorCode.DEVICE_OFFLINE
                            } else {
                                RequestError.ErrorCode.CANCELLED
                            },
                            null
                        )
                    }
                    else -> {
                        e.message
                        // This branch removes the final file rather than the ".part" file. For
                        // example, a renamed archive that fails the zip check throws
                        // RuntimeException, which writeTileFile does not catch, so it is deleted
                        // here.
                        File(getTileFilePath(tileRequest)).takeIf { it.exists() }?.delete()
                        TalnolorException(
                            RequestError(
                                if (coroutineContext.isActive) {
                                    RequestError.ErrorCode.UNKNOWN
                                } else {
                                    RequestError.ErrorCode.CANCELLED
                                },
                                null,
                                e.message
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Copies the tile stream to the ".part" file, renames it to the final path, checks it is a
     * readable zip and, when a directory is given, extracts its entries; the archive stays, as
     * MapPlan.isZipDownloaded reads its size.
     */
    suspend fun writeTileFile(
        tileRequest: TileRequest, progress: ProgressListener?
    ) {
        // The ".part" suffix keeps incomplete data away from the final path until the copy has
        // finished.
        val partLocation = File(getTileFilePath(tileRequest) + ".part")

        // The stream is opened before any folder is created, so asset and network failures leave
        // nothing on disk.
        val input: ByteReadChannel = openTileStream(tileRequest, progress)
        val finalFile = File(getTileFilePath(tileRequest))

        (finalFile.parentFile ?: throw FileNotFoundException("file not found"))
            .takeIf { !it.exists() }?.run {
            // A missing parent is created. Failing that, FileNotFoundException is thrown outside
            // the try below, so downloadTile maps it to UNKNOWN.
            if (!mkdirs()) throw FileNotFoundException("file not found")
        }

        val output = partLocation.writeChannel(Dispatchers.IO)

        // copyAndClose closes the file channel once all bytes are copied, so the file is complete
        // before the rename.
        input.copyAndClose(output)

        // These are nullable vars so that finally can close whichever streams the extraction got
        // to open.
        var inChannel: Closeable? = null
        var outChannel: Closeable? = null
        try {
            // renameTo reports failure by returning false, so an IOException is thrown to reach
            // the catch below.
            if (!partLocation.renameTo(File(getTileFilePath(tileRequest)))) {
                throw IOException("unable to rename downloaded file")
            }

            // RuntimeException is not an IOException, so a corrupt archive skips the catch below
            // and downloadTile's generic branch handles it.
            if (!ZipChecker.isValidZip(File(getTileFilePath(tileRequest)))) {
                throw RuntimeException("Zipfile corrupt")
            }

            val directory = tileRequest.getDirectory()
            // TextUtils.isEmpty treats null and "" alike, so extraction runs only for a non-empty
            // directory name; the archive is kept either way.
            if (!TextUtils.isEmpty(directory)) {
                // unpacks the downloaded archive into the tile directory
                withContext(Dispatchers.IO) {
                    // The extraction folder is a subfolder of the same "tiles" directory that
                    // holds the archive.
                    val tileDir = File(context.getExternalFilesDir("tiles"), directory)
                    if (!tileDir.exists() && !tileDir.mkdirs()) {
                        throw IOException("folder could not be created")
                    }

                    val zis = ZipInputStream(FileInputStream(getTileFilePath(tileRequest)).buffered())
                    inChannel = zis
                    var entry: ZipEntry? = zis.nextEntry
                    while (entry != null) {
                        if (!entry.isDirectory) {
                            val newFile = File(
                                tileDir,
                                tileRequest.getFileName() + "_" + entry.name
                            )
                            // Canonical paths resolve ".." and separators in entry names. The
                            // trailing separator also rejects a sibling folder whose name merely
                            // starts with tileDir's name.
                            if (!newFile.canonicalPath.startsWith(tileDir.canonicalPath + File.separator)) {
                                throw IOException("entry outside of target directory")
                            }

                            val bos = BufferedOutputStream(FileOutputStream(newFile))
                            outChannel = bos
                            // zis.copyTo reads only the current entry's data, and use closes the
                            // writer after each entry.
                            bos.use {
                                zis.copyTo(it)
                            }
                        }
                        entry = zis.nextEntry
                    }
                }
            }
        } catch (e: IOException) {
            // After a successful rename no ".part" file remains, so this cleanup only matters when
            // the copy or the rename failed.
            if (partLocation.exists()) {
                partLocation.delete()
            }
            throw TalnolorException(
                if (!coroutineContext.isActive) {
                    RequestError.ErrorCode.CANCELLED
                } else {
                    RequestError.ErrorCode.INTERNAL_STORAGE_ERROR
                },
                null
            )
        } finally {
            // Closes the zip reader and the last entry writer, whether extraction finished or
            // failed.
            StreamUtils.closeStream(inChannel)
            StreamUtils.closeStream(outChannel)
        }
    }

    /**
     * Returns a channel over the bundled asset "tiles/<name>" when it exists, and otherwise
     * downloads the whole body from the request URL into memory.
     */
    suspend fun openTileStream(
        tileRequest: TileRequest, progress: ProgressListener?
    ): ByteReadChannel {
        val name = tileRequest.getFileName()

        // a tile bundled in the assets is used first, otherwise it is downloaded
        var inChannel: InputStream? = null
        try {
            // This open only checks that the asset exists: the stream is closed in finally and the
            // asset is opened again at the end.
            inChannel = context.assets.open("tiles" + File.separator + name)
        } catch (e: Exception) {
            // OFFLINE_ONLY defaults to false, so downloads are allowed unless the setting is
            // turned on.
            if (MainConfig.instance.getBoolean("OFFLINE_ONLY", false) || TextUtils.isEmpty(tileRequest.getUrl())) {
                throw UnsupportedOperationException()
            }
            val tileUrl = tileRequest.getUrl()
            // The body is read whole before the client closes, since closing ends its stream.
            return HttpClient(Android, HttpClientConfigurer(EmptyHttpConfig())).use { client ->
                val httpResponse: HttpResponse? = if (tileUrl != null) {
                    client.request {
                        url(Url(tileUrl))
                        method = HttpMethod.Get
                        onDownload(progress)
                        timeout {
                        }
                    }
                } else null

                // Only 2xx statuses are accepted; for example, a 404 or a 304 both end as
                // DEVICE_OFFLINE, as does a null URL.
                if (httpResponse != null && httpResponse.status.value in 200..299) {
                    ByteReadChannel(httpResponse.bodyAsBytes())
                } else throw TalnolorException(RequestError.ErrorCode.DEVICE_OFFLINE, null)
            }
        } finally {
            // Runs on both paths; after a failed asset open, inChannel is still null.
            StreamUtils.closeStream(inChannel)
        }

        // This is reached only when the asset opened, so the returned channel comes from a fresh
        // asset stream.
        return context.assets.open("tiles" + File.separator + name).toByteReadChannel()
    }

    /**
     * Gives the path <external files>/tiles/<fileName>; getDirectory plays no part here and only
     * affects extraction.
     */
    fun getTileFilePath(tileRequest: TileRequest): String {
        val tileDir = context.getExternalFilesDir("tiles")
        val file = File(tileDir, tileRequest.getFileName())
        return file.absolutePath
    }

    /**
     * Treats a file as a valid zip only if it opens as a ZipFile and every entry reads to its end
     * without error.
     */
    object ZipChecker {

        fun isValidZip(file: File): Boolean {
            if (!file.exists()) return false
            val buffer = ByteArray(8192)
            var zipFile: ZipFile? = null
            var zipInputStream: InputStream? = null
            // This stays false for an archive with no entries, so an empty zip counts as invalid.
            var foundValidEntry = false
            try {
                zipFile = ZipFile(file)
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    zipInputStream = zipFile.getInputStream(entry)
                    // reading every entry completely makes corrupt data fail here
                    while (zipInputStream.read(buffer) >= 0) {
                    }
                    StreamUtils.closeStream(zipInputStream)
                    // If the zip archive contains at least one entry, we can assume it is valid
                    foundValidEntry = true
                }
            } catch (ignored: Exception) {
                // Any error while opening or reading, such as a file that is not a zip, yields
                // false.
                return false
            } finally {
                StreamUtils.closeStream(zipInputStream)
                StreamUtils.closeStream(zipFile)
            }

            return foundValidEntry
        }

    }

}
