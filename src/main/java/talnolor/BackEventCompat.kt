/*
 * Copies the touch position, gesture progress and swipe edge out of a platform back event into
 * read-only fields, reading each through BackEventApi once at construction; toString prints all
 * four.
 */
package talnolor

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int

    init {
        val api = BackEventApi
        val x = api.touchX(backEvent)
        val y = api.touchY(backEvent)
        val currentProgress = api.progress(backEvent)
        val edge = api.swipeEdge(backEvent)
        touchX = x
        touchY = y
        progress = currentProgress
        swipeEdge = edge
    }

    override fun toString(): String {
        return "BackEventCompat{touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + '}'
    }
}
