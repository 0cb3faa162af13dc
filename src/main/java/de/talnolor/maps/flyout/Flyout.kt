package de.talnolor.maps.flyout

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.slidinguppanel.SlidingUpPanelLayout

/**
 * The map's flyout: the panel at the bottom of the map that shows one flyout provider (its header,
 * content and footer) collapsed, anchored or expanded, and tells its listeners when that changes.
 * It sits on the sliding panel, which is a plain stand-in here: states are set, not dragged.
 */
open class Flyout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** In order of how far the flyout is open; CLOSED comes first. */
    enum class State { CLOSED, COLLAPSED, ANCHORED, EXPANDED, DRAGGING, DOCKED }

    /** How far the flyout may expand. */
    sealed class Config {
        object DEFAULT : Config()

        class Fixed(val height: Int) : Config()
    }

    abstract class StateListener {
        open fun onProviderChanged(flyout: Flyout, provider: BaseFlyoutProvider) {}

        open fun onStateChanged(flyout: Flyout, state: State, bottomOffset: Int) {}
    }

    interface OnClosedListener {
        fun onClosed()
    }

    val panel = SlidingUpPanelLayout(context)

    /** The panel under the name the lifecycle observer reads its state by. */
    val config: SlidingUpPanelLayout
        get() = panel

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val contentContainer = FrameLayout(context).apply { id = View.generateViewId() }
    private val stateListeners = ArrayList<StateListener>()
    private val closedListeners = ArrayList<OnClosedListener>()
    private var maxExpandHeight: Config = Config.DEFAULT

    var lifecycleOwner: LifecycleOwner? = null
    var fragmentManager: FragmentManager? = null
    var pendingProvider: BaseFlyoutProvider? = null
    var pendingState: State? = null
    var pendingTransition: Transition? = null
    var isDraggable = true
        private set
    var provider: BaseFlyoutProvider? = null
        private set
    var state = State.CLOSED
        private set

    /** What the shown provider was made for. */
    var currentContent: Any? = null
        private set

    /** The running animation between states; the flyout changes its state at once, so there is none. */
    val animator: Animator? = null

    /** The owner the flyout runs in once started. */
    val host: LifecycleOwner?
        get() = lifecycleOwner

    init {
        panel.addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        panel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
    }

    fun getContent(): Any? = currentContent

    fun currentProvider(): BaseFlyoutProvider? = provider

    fun currentState(): State = state

    fun addListener(listener: StateListener) {
        stateListeners.add(listener)
    }

    fun addListener(listener: OnClosedListener) {
        closedListeners.add(listener)
    }

    fun setMaxExpandHeightConstraint(config: Config) {
        maxExpandHeight = config
        requestLayout()
    }

    fun setDraggable(draggable: Boolean) {
        isDraggable = draggable
    }

    /**
     * Shows [provider] for [content] in [state]; [adjustMap] animates the change.
     */
    fun show(provider: BaseFlyoutProvider, state: State, adjustMap: Boolean, content: Any?) {
        currentContent = content
        applyProvider(provider, state, adjustMap, null)
    }

    /**
     * Replaces the shown provider. While the flyout is stopped the provider waits until it starts.
     */
    fun applyProvider(provider: BaseFlyoutProvider, state: State, animated: Boolean, transition: Transition?) {
        val owner = lifecycleOwner
        if (owner == null) {
            pendingProvider = provider
            pendingState = state
            pendingTransition = transition
            return
        }
        this.provider?.let {
            dismissProvider(it)
            removeProvider(it)
        }
        if (animated && transition != null) {
            TransitionManager.beginDelayedTransition(this, transition)
        }
        provider.attachToFlyout(this, owner)
        resetProvider(provider)
        stateListeners.forEach { it.onProviderChanged(this, provider) }
        setState(state)
        if (state > State.CLOSED) {
            provider.onFlyoutShown()
        }
    }

    /** Lays out the provider's header, content and footer anew, keeping the state. */
    fun resetProvider(provider: BaseFlyoutProvider) {
        this.provider = provider
        container.removeAllViews()
        provider.headerView?.let { container.addView(detached(it)) }
        contentContainer.removeAllViews()
        provider.createContentView(contentContainer)?.let { contentContainer.addView(detached(it)) }
        container.addView(contentContainer)
        provider.footerView?.let { container.addView(detached(it)) }
        val fragment = provider.fragment
        val manager = fragmentManager
        if (fragment != null && manager != null) {
            manager.beginTransaction().replace(contentContainer.id, fragment).commitNowAllowingStateLoss()
        }
    }

    /** Shows the provider's views again after they changed. */
    fun updateProvider(provider: BaseFlyoutProvider) {
        if (provider == this.provider) {
            resetProvider(provider)
        }
    }

    /** Lets go of the provider's fragment. */
    fun dismissProvider(provider: BaseFlyoutProvider) {
        val fragment = provider.fragment
        val manager = fragmentManager
        if (fragment != null && manager != null && fragment.isAdded) {
            manager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
    }

    /** Takes the provider's views out of the flyout. */
    fun removeProvider(provider: BaseFlyoutProvider) {
        if (provider == this.provider) {
            container.removeAllViews()
            contentContainer.removeAllViews()
            this.provider = null
        }
    }

    /**
     * Closes the flyout: the provider leaves and the closed listeners are told.
     */
    fun close(animated: Boolean) {
        pendingProvider = null
        val provider = provider ?: return
        provider.trackClosed(animated, false)
        dismissProvider(provider)
        removeProvider(provider)
        currentContent = null
        setState(State.CLOSED)
        closedListeners.forEach { it.onClosed() }
    }

    /** Tells the listeners where the flyout stands once it is laid out. */
    fun onPreShow() {
        stateListeners.forEach { it.onStateChanged(this, state, height) }
    }

    private fun setState(newState: State) {
        if (newState == state) {
            return
        }
        state = newState
        when (newState) {
            State.EXPANDED -> provider?.trackExpanded()
            State.COLLAPSED -> provider?.trackCollapsed()
            else -> {}
        }
        panel.setPanelState(
            when (newState) {
                State.CLOSED -> SlidingUpPanelLayout.PanelState.HIDDEN
                State.EXPANDED -> SlidingUpPanelLayout.PanelState.EXPANDED
                State.ANCHORED -> SlidingUpPanelLayout.PanelState.ANCHORED
                else -> SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        )
        stateListeners.forEach { it.onStateChanged(this, newState, if (newState == State.CLOSED) 0 else height) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val limit = maxExpandHeight
        val heightSpec = if (limit is Config.Fixed) {
            MeasureSpec.makeMeasureSpec(
                minOf(limit.height, MeasureSpec.getSize(heightMeasureSpec).takeIf { it > 0 } ?: limit.height),
                MeasureSpec.AT_MOST
            )
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    private fun detached(view: View): View {
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    companion object {
        /** How long after showing the flyout tells its listeners where it stands. */
        const val DELAY = 300L

        /** How often a shown flyout lets its provider refresh. */
        const val REFRESH_DELAY = 30_000L
    }
}
