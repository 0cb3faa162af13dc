package talnolor

import android.view.View

/**
 * A home module that reloads its content itself once it is older than its refresh interval; the
 * home screen's refresh tick (an [Updatable] update, on the timer's thread) asks it on the view's
 * thread.
 */
interface HomeModuleRefreshable : Updatable {
    fun refreshIfStale()

    override fun update() {
        (this as? View)?.post { refreshIfStale() } ?: refreshIfStale()
    }
}
