/*
 * Base for planner actions that validate a connection request through a LocationResolver and
 * report the outcome to a ValidationCallback. The running resolver is kept in requestValidator so
 * cancelRequestValidation can flag it, and each outcome clears it and ends the loading state that
 * subclasses render in setLoadingState. A non-primary success first loads startup data in a
 * coroutine on the activity lifecycle before the callback is told.
 */
package talnolor

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.withStateAtLeast
import de.talnolor.utils.ClientInfoUtils
import de.talnolor.utils.ErrorMessageFormatter
import kotlinx.coroutines.launch

abstract class PlannerActionsBase(
    val activity: FragmentActivity,
    val viewNavigation: TalnolorViewNavigation,
    val fragmentResultOwner: FragmentManager
) {
    val handler = Handler(Looper.getMainLooper())
    val appContext: Context = activity.applicationContext
    /**
     * Resolver currently running, or null when none; every callback outcome and cancellation reset
     * it to null.
     */
    var requestValidator: LocationResolver<*>? = null

    /**
     * Callback-Interface für das Ergebnis der Validierung
     */
    interface ValidationCallback {
        fun onSuccess(request: TalnolorConnectionRequestParams, primary: Boolean)
        fun onError(request: TalnolorConnectionRequestParams, errorMessage: String?)
    }

    /**
     * Callback-Klasse für LocationResolver
     */
    inner class RequestValidatorCallback(
        val context: Context,
        val primary: Boolean,
        val callback: ValidationCallback
    ) : LocationResolver.ResolutionCallback {

        /**
         * This path reports failure: loading ends, the error is formatted into a message that may
         * be null, and onError receives it.
         */
        override fun onResolved(request: TalnolorRequestParams, error: ValidationError, location: Location?) {
            setLoadingState(false)
            val errorMessage = ErrorMessageFormatter.formatErrorForOutput(context, error, location)?.toString()
            callback.onError(request as TalnolorConnectionRequestParams, errorMessage)
            requestValidator = null
        }

        /**
         * A primary request reports success at once; otherwise loading stays on while startup data
         * loads in a coroutine tied to the activity lifecycle, which is cancelled if the activity
         * is destroyed. requestValidator is cleared in both cases before that coroutine finishes.
         */
        override fun onValidationComplete(request: TalnolorRequestParams) {
            if (primary) {
                callback.onSuccess(request as TalnolorConnectionRequestParams, primary)
                setLoadingState(false)
            } else {
                val lifecycle = activity.lifecycle
                lifecycle.coroutineScope.launch {
                    validationComplete(lifecycle, request)
                }
            }
            requestValidator = null
        }

        /**
         * Order matters: the startup configuration loads before loading ends and client info is
         * evaluated, and callbacks run only once the activity is at least STARTED.
         */
        private suspend fun validationComplete(lifecycle: Lifecycle, request: TalnolorRequestParams) {
            val initializeRepo = AppStartup.load(context)
            setLoadingState(false)
            ClientInfoUtils.evaluateServersideClientInfo(
                activity,
                ServersideClientInfo.VersionState.DENIED
            )

            // A failed load is reported through onError with its exception message; a successful
            // one through onSuccess, with primary false on this path.
            val exception = initializeRepo.exceptionOrNull()
            if (exception == null) {
                /**
                 * Continue work after validation complete
                 */
                lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                    callback.onSuccess(request as TalnolorConnectionRequestParams, primary)
                }
            } else {
                lifecycle.withStateAtLeast(Lifecycle.State.STARTED){
                    callback.onError(request as TalnolorConnectionRequestParams, exception.message)
                }
            }
        }
    }

    /**
     * Bricht die Request-Validierung ab
     */
    fun cancelRequestValidation() {
        // Reads the property once so the check and the writes use the same instance; with no
        // validation running nothing happens, so a second call changes nothing.
        val validator = requestValidator
        if (validator != null) {
            validator.cancelled = true
            requestValidator = null
            setLoadingState(false)
        }
    }

    /**
     * Setzt den Ladezustand (muss von Subklassen implementiert werden)
     */
    abstract fun setLoadingState(isLoading: Boolean)
}
