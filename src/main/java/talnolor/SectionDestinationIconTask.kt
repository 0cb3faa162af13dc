package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/**
 * The marker of a section's destination: a dot of the given diameter in the product's colour.
 */
class SectionDestinationIconTask(private val context: Context, private val diameter: Int, private val color: Int) {

    fun go(): Bitmap? {
        if (diameter <= 0) return null
        val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = this@SectionDestinationIconTask.color }
        Canvas(bitmap).drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint)
        return bitmap
    }
}
