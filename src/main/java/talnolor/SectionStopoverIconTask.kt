package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import de.talnolor.mapcore.R

/**
 * The marker of an intermediate stop of a section: a white dot ringed in the product's colour,
 * of the dot marker size.
 */
class SectionStopoverIconTask(private val context: Context, private val color: Int) {

    fun go(): Bitmap? {
        val size = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_size_dot)
        if (size <= 0) return null
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val ring = size / 5f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = this@SectionStopoverIconTask.color }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.color = android.graphics.Color.WHITE
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - ring, paint)
        return bitmap
    }
}
