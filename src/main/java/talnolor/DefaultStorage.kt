/*
 * Keeps bitmaps as PNG files in a "bitmap_storage" folder of the app's files, numbered by integer
 * ids that store hands out and get and remove look up.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Bitmap storage in the app's files: each bitmap is a PNG file named by its id.
 */
class DefaultStorage(context: Context) : BitmapStorage {
    private val dir = File(context.filesDir, "bitmap_storage")

    /**
     * Locked so that two stores cannot pick the same id between listing the folder and writing the
     * file.
     */
    @Synchronized
    override fun store(bitmap: Bitmap): Int {
        dir.mkdirs()
        // The new id is one past the highest numbered PNG: with 1.png and 4.png it is 5, and with
        // none it is 1.
        val id = (dir.list()?.mapNotNull { it.removeSuffix(".png").toIntOrNull() }?.maxOrNull() ?: 0) + 1
        File(dir, "$id.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return id
    }

    override fun get(id: Int): Bitmap? {
        val file = File(dir, "$id.png")
        return if (file.isFile) BitmapFactory.decodeFile(file.path) else null
    }

    override fun remove(id: Int) {
        File(dir, "$id.png").delete()
    }
}
