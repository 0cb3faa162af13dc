/*
 * When run, it unblocks clicks on the screen and removes any pending posts of itself from the
 * handler.
 */
package talnolor

import android.os.Handler

class TapResetRunnable(private val screen: ConnectionDetailsScreen, private val handler: Handler) : Runnable {

    override fun run() {
        screen.isClickBlocked = false
        handler.removeCallbacks(this)
    }
}
