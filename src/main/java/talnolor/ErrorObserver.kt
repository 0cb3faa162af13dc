/*
 * Shows a toast with the formatted message whenever a non-null request error arrives; null values
 * are ignored, so clearing the error shows nothing.
 */
package talnolor

import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils

class ErrorObserver(private val fragment: RequestFragment) : Observer2<RequestError?> {
    override fun onChanged(error: RequestError?) {
        if (error != null) {
            UiUtils.showToast(
                fragment.requireContext(),
                ErrorMessageFormatter.formatErrorForOutput(
                    fragment.requireContext(),
                    error
                )
            )
        }
    }
}
