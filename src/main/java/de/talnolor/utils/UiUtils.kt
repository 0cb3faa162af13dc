package de.talnolor.utils

import android.content.Context
import android.os.CountDownTimer
import android.widget.Toast

/**
 * Utilities that provide access to frequently used UI actions.
 */
object UiUtils {

    /**
     * Simply shows a toast with [length] and the text specified by [resId] on
     * the UI thread.
     *
     * @see showToast
     */
    @JvmOverloads
    @JvmStatic
    fun showToast(context: Context?, resId: Int, length: Int = Toast.LENGTH_SHORT)
    {
        // With a null context no text is looked up and the call below does nothing.
        showToast(context, context?.getText(resId), length)
    }

    /**
     * Simply shows a toast with [length] and given [text] on the UI thread.
     *
     * @see showToast
     */
    @JvmOverloads
    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?, length: Int = Toast.LENGTH_SHORT)
    {
        // A null context or null text shows nothing; there is no error.
        if (context != null && text != null) {
            AppUtils.runOnUiThread {
                // A Toast's length cannot be higher than 1 (LENGTH_LONG) so a higher value can be
                // used in order to display the Toast for a specific duration.
                // But a duration smaller or equal to the LENGTH_SHORT duration should also be valid
                // and is therefore not overriden by the default value.
                // As soon as a duration higher than LENGTH_SHORT is used, the value is 1 (LENGTH_LONG).
                val duration = if (length <= Toast.LENGTH_SHORT) length else Toast.LENGTH_LONG
                val toast = Toast.makeText(context, text, duration)
                toast.show()

                // Countdown if length is higher than LENGTH_LONG.
                val timeout = if (length <= Toast.LENGTH_LONG)
                    // Values up to LENGTH_LONG are Toast constants, not seconds, so no timer is
                    // needed.
                    0L
                else
                    length.toLong() * 1000L - 3500L
                if (timeout > 0) {
                    // Only onFinish matters; the tick interval is just the timer's required
                    // period.
                    object: CountDownTimer(timeout, 3500L) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            toast.cancel()
                        }
                    }.start()
                }
            }
        }
    }
}
