package talnolor

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * This class requests the focus for the view and shows the keyboard for it.
 */
class ShowKeyboardRunnable(private val view: View) : Runnable {
    override fun run() {
        // Clearing focus first makes requestFocus take effect even if the view already had focus.
        view.clearFocus()
        view.requestFocus()
        val imm = ContextCompatHelper.instance.getSystemService(
            view.context,
            InputMethodManager::class.java
        )
        // Has no effect when the input method service is unavailable.
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
