package de.talnolor.maps.flyout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import de.talnolor.tracking.Webbug
import talnolor.PreferredState
import java.util.Locale

abstract class BaseFlyoutProvider(val context: Context) : LifecycleOwner, LifecycleEventObserver {

    var flyout: Flyout? = null
    /**
     * Lazy so the registry is created only when the lifecycle is first used.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }

    final override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    open val isDismissible: Boolean = true

    /**
     * Default max expand height; subclasses override for a fixed limit.
     */
    open fun getMaxExpandHeight(): Flyout.Config = Flyout.Config.DEFAULT

    open val isAutoExpand: Boolean = true

    open fun isDraggable() = true

    open fun isToolbarVisible() = true

    abstract fun isFullscreen(): Boolean

    /**
     * State codes used below: 1 expanded, 2 collapsed, 3 closed.
     */
    open fun shouldTrack(state: Int) = true

    open fun onFlyoutAdded(owner: LifecycleOwner) {
        //overriden by subclasses
    }

    open fun onFlyoutShown() {
    }

    abstract val headerView: View?

    abstract val fragment: Fragment?

    abstract val preferredState: PreferredState

    /** The kind of flyout, as the map screen reads it. */
    val flyoutType: PreferredState
        get() = preferredState

    /** The name the flyout is tracked by (upper case, words joined by underscores). */
    open val trackingName: String
        get() = preferredState.name

    abstract val footerView: View?

    /**
     * Returns the view shown as content of the flyout, or null for a flyout without content.
     */
    abstract fun createContentView(container: ViewGroup): View?

    /**
     * Lower-casing uses the default locale, so the result can differ between device locales.
     */
    open val lowerCaseName: String
        get() = preferredState.name.lowercase(Locale.getDefault())

    /**
     * Only the provider currently shown may remove itself; otherwise this does nothing.
     */
    fun detachFromFlyout() {
        flyout?.let { flyout ->
            if (flyout.currentProvider() == this) {
                flyout.removeProvider(this)
            }
        }
    }

    /** The provider's expanded content changed: the flyout shows it anew. */
    fun notifyExpandedContentChanged() {
        flyout?.updateProvider(this)
    }

    fun dismissFromFlyout() {
        flyout?.let { flyout ->
            if (flyout.currentProvider() == this) {
                flyout.dismissProvider(this)
            }
        }
    }

    /**
     * Constraints are set before observing so the flyout is configured when lifecycle events
     * arrive.
     */
    fun attachToFlyout(flyout: Flyout, owner: LifecycleOwner) {
        this.flyout = flyout
        flyout.setMaxExpandHeightConstraint(getMaxExpandHeight())
        flyout.setDraggable(isDraggable())
        owner.lifecycle.addObserver(this)
        onFlyoutAdded(owner)
    }

    /**
     * Mirrors the host lifecycle into this provider's own, so work scoped to this owner stops with
     * the host.
     */
    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            // Unregistering on destroy keeps a destroyed host from holding this provider.
            source.lifecycle.removeObserver(this)
        }
        lifecycleRegistry.currentState = event.targetState
    }

    open fun trackExpanded() {
        if (shouldTrack(1)) {
            Webbug.trackEvent("mapflyout-expanded")
        }
    }

    open fun trackCollapsed() {
        if (shouldTrack(2)) {
            Webbug.trackEvent("mapflyout-collapsed")
        }
    }

    open fun trackClosed(animated: Boolean, byUser: Boolean) {
        if (shouldTrack(3)) {
            Webbug.trackEvent("mapflyout-closed")
        }
    }
}

/** A flyout's provider, under the name the map screen builds them by. */
typealias FlyoutProvider = BaseFlyoutProvider
