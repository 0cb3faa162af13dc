package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorRes
import de.talnolor.utils.AppUtils

/**
 * Bitmaps drawn for the widgets, where remote views take no drawable state.
 */
object BitmapFactoryUtil {
    /**
     * One dot of a page indicator, filled with the given colour.
     */
    @JvmStatic
    fun createIndicator(context: Context, @ColorRes color: Int): Bitmap {
        val size = AppUtils.dpToPx(context, 8)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.getColor(color)
        Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return bitmap
    }
}
