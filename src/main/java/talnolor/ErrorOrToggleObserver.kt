/*
 * Observer whose mode picks one of two actions: with 0 it shows a toast with the formatted message
 * of the received Throwable, otherwise it enables or disables expanding on the screen's map input
 * layout.
 */
package talnolor

import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils

class ErrorOrToggleObserver(val appCompatImageViewRef: TalnolorFragment, val mode: Int) : Observer2<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            // The stored fragment must match the type this mode casts to, or a ClassCastException
            // is thrown.
            0 -> {
                val exception = value as Throwable
                val fragment = appCompatImageViewRef as ErrorToastFragment
                UiUtils.showToast(
                    fragment.requireContext(),
                    ErrorMessageFormatter.formatErrorForOutput(
                        fragment.requireContext(),
                        exception
                    )
                )
            }
            else -> {
                val enabled = value as Boolean
                (appCompatImageViewRef as RequestMapScreen).mapInputLayout?.setExpandingEnabled(enabled)
            }
        }
    }
}
