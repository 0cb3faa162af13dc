package talnolor

import android.content.Context
import android.widget.Toast

/**
 * Makes a toast see-through, so the screen under it stays readable: its own view (toasts have one
 * before Android 11) gets a translucent background.
 */
object TransparentToast {
    private const val BACKGROUND_ALPHA = 0xB0

    @JvmStatic
    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    fun transform(context: Context, themeContext: Context, toast: Toast) {
        toast.view?.background?.mutate()?.alpha = BACKGROUND_ALPHA
    }
}
