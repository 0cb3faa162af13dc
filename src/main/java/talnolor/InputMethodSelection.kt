/*
 * Reports a view's selection and candidate range to the system input method manager, which is
 * looked up once from the view's context.
 */
package talnolor

import android.content.Context
import android.view.inputmethod.InputMethodManager

class InputMethodSelection(private val view: android.view.View) {
    /**
     * Resolved on first read without locking, so reads should stay on one thread.
     */
    val inputMethodManager: android.view.inputmethod.InputMethodManager by lazy(LazyThreadSafetyMode.NONE, ::inputMethodLazy)

    private fun inputMethodLazy(): InputMethodManager {
        return view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    }

    fun updateSelection2(selStart: Int, selEnd: Int, candidatesStart: Int, candidatesEnd: Int) {
        val manager = inputMethodManager;
        manager.updateSelection(view, selStart, selEnd, candidatesStart, candidatesEnd)
    }
}
