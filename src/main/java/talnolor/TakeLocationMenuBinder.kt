/*
 * Wires a location menu view so the start, via and destination entries each get a listener built
 * from the dialog holder and the continuation waiting for a PromptChoice.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import kotlin.coroutines.Continuation

class TakeLocationMenuBinder(val viaVisible: Boolean) : Function3<Continuation<PromptChoice>, DialogHolder, View, Unit> {
    override fun invoke(continuation: Continuation<PromptChoice>, dialogHolder: DialogHolder, view: View) {
        with(view) {
            findViewById<View>(R.id.menu_take_location_as_start).setOnClickListener(StartListener(dialogHolder, continuation))
            findViewById<View>(R.id.menu_take_location_as_via).also {
                // With viaVisible false, the via entry is hidden with GONE and gets no listener,
                // leaving only start and destination selectable.
                if (viaVisible) it.setOnClickListener(ViaListener(dialogHolder, continuation)) else it.visibility = View.GONE
            }
            findViewById<View>(R.id.menu_take_location_as_destination).setOnClickListener(DestinationListener(dialogHolder, continuation))
        }
    }
}
