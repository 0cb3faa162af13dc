/*
 * Shows a PushAboEntry for the given PushAbo through the fragment's navigator. It does nothing
 * when location is null.
 */
package talnolor

import de.talnolor.data.PushAbo

class NotifyRunnable(val context: AboFragment, val location: PushAbo?) : Runnable {
    public override fun run() {
        if (this.location != null) {
            FragmentNavigator.from(this.context).show(PushAboEntry.createInstance(this.location), 7)
        }
    }
}
