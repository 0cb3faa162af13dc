package talnolor

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Insets handed to a screen's views as window insets (the room the map's overlays keep free). */
class InsetsUpdate {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0

    /** Dispatches the insets to [view] and its children, added to the insets of [types] already there (none: 0). */
    fun applyTo(view: View, types: Int) {
        val insets = Insets.of(left, top, right, bottom)
        val builder = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), insets)
        if (types != 0) {
            ViewCompat.getRootWindowInsets(view)?.getInsets(types)?.let {
                builder.setInsets(types, Insets.add(it, insets))
            }
        }
        ViewCompat.dispatchApplyWindowInsets(view, builder.build())
    }
}
