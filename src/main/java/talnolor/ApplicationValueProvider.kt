package talnolor

import android.app.Application

/**
 * The initializer of a view model's lazy application value: the [application] the view model was
 * made with ([kind] 0 is the only kind its callers ask for).
 */
class ApplicationValueProvider(private val kind: Int, private val application: Application) : () -> Application {
    override fun invoke(): Application = application
}
