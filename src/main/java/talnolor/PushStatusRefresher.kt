package talnolor

import de.talnolor.app.menu.TalnolorDrawerProvider

/**
 * Refreshes the drawer's push badge and highlight for the context its push observer is attached
 * to; posted to the main thread on each push update event.
 */
class PushStatusRefresher(private val observer: TalnolorDrawerProvider.PushUpdateObserver) : Runnable {
    override fun run() {
        val context = observer.context ?: return
        TalnolorDrawerProvider.refreshPushStatus(observer.provider, context)
    }
}
