/*
 * While isTracking is set, a modifier node holds one controller callback from the provider it
 * reads, and it completes the old callback on each read change and on detach.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

class LocationTrackingNode : Modifier.Node(), CompositionLocalConsumerNode, ReadObserverNode {
    var pendingCallback: ControllerProvider.Callback? = null
    var isTracking: Boolean = false

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun onDetach() {
        val y = this.pendingCallback
        if (y != null) {
            y.onComplete()
        }
        this.pendingCallback = null
    }

    override fun onObservedReadsChanged() {
        // If the lookup leaves ref empty, a tracking node's pending callback becomes null after
        // the old one completes.
        val ref = Ref.ObjectRef<ControllerProvider?>()
        ComposeInvalidationUtils.registerInvalidationCallback(this, ControllerProviderLookup(ref, this))
        val controllerProvider = ref.element
        if (this.isTracking) {
            val y = this.pendingCallback
            if (y != null) {
                y.onComplete()
            }
            this.pendingCallback = controllerProvider?.getController()
        }
    }
}
