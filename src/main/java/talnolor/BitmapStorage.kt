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
}
