package de.talnolor.utils

import android.content.Context
import de.talnolor.android.R
import talnolor.Location
import talnolor.PushException
import talnolor.RequestError
import talnolor.ValidationError
import java.io.IOException

/**
 * The text the app shows for a failed request. A request error reads the string resource
 * haf_error_code_<code> (with the HTTP status for server connection errors, falling back to the
 * plain code), else the server's own text, else the general message.
 */
object ErrorMessageFormatter {

    @JvmStatic
    fun formatErrorForOutput(context: Context, error: RequestError): CharSequence {
        if (!error.hasError()) return ""
        val res = context.resources
        val id = res.getIdentifier(error.messageIdentifierForRequestError, "string", context.packageName)
            .takeIf { it != 0 }
            ?: res.getIdentifier("haf_error_code_${error.errorCode.name}", "string", context.packageName)
        return when {
            id != 0 -> res.getText(id)
            !error.text.isNullOrBlank() -> error.text!!
            else -> res.getText(R.string.haf_error_unknown)
        }
    }

    /**
     * A failed connection counts as offline when the device has no network, else as a server
     * connection error; a push server failure gives its own text; other failures give the request
     * error they carry.
     */
    @JvmStatic
    fun formatErrorForOutput(context: Context, throwable: Throwable): CharSequence {
        // a push server call's failure carries the text it is shown with
        if (throwable is PushException) throwable.displayMessage?.let { return it }
        val error = if (throwable is IOException) {
            RequestError(
                if (context.isDeviceOnline()) RequestError.ErrorCode.SERVER_CONNECTION_ERROR else RequestError.ErrorCode.DEVICE_OFFLINE,
                throwable.message, null
            )
        } else {
            throwable.toRequestError()
        }
        return formatErrorForOutput(context, error)
    }

    /**
     * The text for a request that failed its check before it was sent; null for no error, empty
     * for a cancellation. An unknown location is named in the text.
     */
    @JvmStatic
    fun formatErrorForOutput(context: Context, error: ValidationError?, location: Location?): CharSequence? =
        when (error) {
            null -> null
            ValidationError.CANCELED -> ""
            ValidationError.INPUT_EQUIVALENT -> context.getText(R.string.haf_error_input_equivalent)
            ValidationError.INPUT_INCOMPLETE -> context.getText(R.string.haf_error_input_incomplete)
            ValidationError.INPUT_INCOMPLETE_START -> context.getText(R.string.haf_error_input_incomplete_start)
            ValidationError.INPUT_INCOMPLETE_TARGET -> context.getText(R.string.haf_error_input_incomplete_target)
            ValidationError.INPUT_INCOMPLETE_START_TARGET -> context.getText(R.string.haf_error_input_incomplete_start_target)
            ValidationError.CURRENT_POSITION_UNKNOWN -> context.getText(R.string.haf_error_current_position_unknown)
            ValidationError.LOCATION_UNKNOWN ->
                if (location?.name.isNullOrEmpty()) context.getText(R.string.haf_error_location_unknown_unnamed)
                else context.getString(R.string.haf_error_location_unknown, location!!.name)
        }
}
