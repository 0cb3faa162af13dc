package talnolor

import android.view.View
import de.talnolor.utils.fadeIn

/** Shows the map planner's trip search button again: it fades in. */
class TripButtonRevealRunnable(private val button: View) : Runnable {
    override fun run() {
        button.fadeIn()
    }
}
