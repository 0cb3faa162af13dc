/*
 * This formats the exception captured at construction for output using the context, whatever
 * Throwable invoke receives.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.ErrorMessageFormatter

class ErrorOutputFunction(
    @JvmField val context: Context,
    @JvmField val exception: Exception,
) : (Throwable) -> Any? {
    override fun invoke(error: Throwable): Any? {
        return ErrorMessageFormatter.formatErrorForOutput(context, exception)
    }
}
