/*
 * Turns window insets into margins on the view the listener is installed on, and hands the top
 * inset either to the optional view as top padding or on to children.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ViewInsetsListener(val view: View?) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

        // The cast requires MarginLayoutParams. The bottom margin takes the larger of the bar and
        // keyboard insets, so 48 and 300 give 300 and content stays above an open keyboard.
        val layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(systemBars.left, 0, systemBars.right, maxOf(systemBars.bottom, ime.bottom))
        }
        v.layoutParams = layoutParams

        val view = view
        val top = systemBars.top

        // A missing or gone view leaves children only the top bar inset; otherwise the view takes
        // it as padding and the insets are consumed.
        if (view == null || view.visibility == View.GONE) {
            // keep only the top system bar inset
            return WindowInsetsCompat.Builder(windowInsets)
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, top, 0, 0))
                .build()
        }
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        return WindowInsetsCompat.CONSUMED
    }
}
