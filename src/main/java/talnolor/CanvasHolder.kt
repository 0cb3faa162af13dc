/*
 * Keeps one shared Canvas and unwraps an AndroidCanvas to the Android Canvas it holds.
 */
package talnolor

import android.graphics.Canvas

object CanvasHolder {
    @JvmField
    val sharedCanvas: Canvas = Canvas()

    @JvmStatic
    fun asAndroidCanvas(canvas: Canvas2): Canvas {
        // A Canvas2 that is not an AndroidCanvas makes this cast throw ClassCastException.
        return (canvas as AndroidCanvas).canvas
    }
}
