package talnolor

import de.talnolor.utils.StreamUtils
import haf.StringHelper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.jvm.internal.Ref

/**
 * The caller owns the streams: they are stored in the shared refs, so the caller can close them
 * after run returns or throws. The zip file itself is closed here before run returns or throws.
 */
class TileArchiveCopier(private val owner: TileDownloader, private val request: TileDownloader.TileRequest, private val inputRef: Ref.ObjectRef<InputStream?>, private val fileName: String, private val outputRef: Ref.ObjectRef<OutputStream?>) {
    // Copies the tile 3/4/3.png out of the downloaded archive into the external "tiles" directory
    fun run() {
        val zipFile = ZipFile(File(owner.getTileFilePath(request)))
        try {
            val separator = File.separator
            val entryName = StringHelper.concat("3", separator, "4", separator, "3.png")
            // A missing entry is not an error; nothing is written and both refs keep their previous
            // values.
            val entry: ZipEntry? = zipFile.getEntry(entryName)
            if (entry != null) {
                inputRef.element = zipFile.getInputStream(entry)
                outputRef.element = FileOutputStream(File(owner.context.getExternalFilesDir("tiles"), fileName))
                StreamUtils.copyToStream(inputRef.element, outputRef.element)
            }
        } finally {
            zipFile.close()
        }
    }
}
