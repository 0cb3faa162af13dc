package talnolor

import android.app.Application
import android.content.Context

/**
 * Holds the application context, which outlives any single screen.
 */
class AppContextHolder(val context: Application) {

    companion object {
        /**
         * The context the app was started with; set at the start through [setContext].
         */
        @JvmStatic
        var appContext: Context? = null
            private set

        @JvmStatic
        fun setContext(context: Context) {
            appContext = context
        }
    }
}
