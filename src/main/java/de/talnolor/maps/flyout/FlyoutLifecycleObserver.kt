/*
 * Binds a flyout to a fragment's start and stop. On start it gives the flyout the owner and the
 * fragment's child fragment manager, then applies a provider queued while stopped, or re-presents
 * the current one. On stop it clears both, tracks a visible provider as closed by the user and
 * drops pending handler callbacks.
 */
package de.talnolor.maps.flyout

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.slidinguppanel.SlidingUpPanelLayout

internal class FlyoutLifecycleObserver(private val flyout: Flyout, private val fragment: Fragment) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        flyout.lifecycleOwner = owner
        flyout.fragmentManager = fragment.childFragmentManager
        val pendingProvider = flyout.pendingProvider
        val currentProvider = flyout.provider
        if (pendingProvider != null) {
            flyout.pendingProvider = null
            // A queued provider opens COLLAPSED unless a state was queued, and its transition is
            // passed on before being cleared.
            flyout.applyProvider(pendingProvider, flyout.pendingState ?: Flyout.State.COLLAPSED, true, flyout.pendingTransition)
            flyout.pendingTransition = null
        } else if (currentProvider != null && flyout.config.panelState != SlidingUpPanelLayout.PanelState.HIDDEN) {
            currentProvider.attachToFlyout(flyout, owner)
            flyout.dismissProvider(currentProvider)
            flyout.removeProvider(currentProvider)
            flyout.resetProvider(currentProvider)
            if (flyout.currentState() > Flyout.State.CLOSED) {
                flyout.handler.postDelayed(flyout::onPreShow, Flyout.DELAY)
                flyout.currentProvider()?.onFlyoutShown()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        flyout.fragmentManager = null
        flyout.lifecycleOwner = null
        if (flyout.config.panelState != SlidingUpPanelLayout.PanelState.HIDDEN) {
            flyout.provider?.let {
                it.trackClosed(animated = false, byUser = true)
            }
        }
        // Passing null removes every callback and message, so a delayed onPreShow cannot run after
        // stop.
        flyout.handler.removeCallbacksAndMessages(null)
    }
}
