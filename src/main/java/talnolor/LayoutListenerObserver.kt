/*
 * When the observed lifecycle is destroyed, removes the listener from the CircularLayout and
 * unregisters itself from that lifecycle.
 */
package talnolor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.ui.view.CircularLayout

class LayoutListenerObserver(
    val layout: CircularLayout,
    val listener: CircularLayoutChangeListener
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        layout.removeOnLayoutChangeListener(listener)
    }
}
