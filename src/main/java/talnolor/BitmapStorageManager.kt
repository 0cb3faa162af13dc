/*
 * Converts drawables to integer handles in the shared bitmap storage and back. fromDrawable
 * rasterizes the drawable and stores it, returning 0 when the drawable is null or cannot be
 * converted. toDrawable looks the handle up and uses the lazily loaded fallback when no bitmap
 * exists or the conversion back fails.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import de.talnolor.utils.GraphicUtils

class BitmapStorageManager(val context: Context) {

    val drawableLazy = lazy(FallbackDrawableLoader(0, this))

    val bitmapStorage: BitmapStorage = MapStorage.getBitmapStorage()

    fun fromDrawable(storageDrawable: StorageDrawable): Int {
        val drawable = storageDrawable.drawable
        var bitmap: Bitmap? = null
        if (drawable != null) {
            bitmap = GraphicUtils.toBitmap(drawable)
        }
        if (bitmap != null) {
            return bitmapStorage.store(bitmap)
        }
        return 0
    }

    fun toDrawable(i: Int): StorageDrawable {
        val bitmap = MapStorage.getBitmapStorage().get(i)
        val drawable: Drawable = if (bitmap == null) {
            drawableLazy.value as Drawable
        } else {
            GraphicUtils.toDrawable(bitmap, context) ?: drawableLazy.value as Drawable
        }
        return StorageDrawable(drawable, i)
    }
}
