package talnolor

import android.graphics.Bitmap

/**
 * Keeps bitmaps under numeric ids.
 */
interface BitmapStorage {
    /** Stores the bitmap and returns its new id (never 0). */
    fun store(bitmap: Bitmap): Int

    fun get(id: Int): Bitmap?

    fun remove(id: Int)

    /** [store] and [get] under the names the take-me-there store calls. */
    fun putBitmap(bitmap: Bitmap): Int = store(bitmap)

    fun getBitmap(id: Int): Bitmap? = get(id)
}
