/*
 * Hosts a single ComposeView inside a FrameLayout and holds the flyout's state in a Compose state
 * object. Registered listeners are told each time setState changes that state. The ComposeView is
 * created on first request and removed when the flyout leaves the window, so the next request
 * builds a new one.
 */
package de.talnolor.map.screen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import talnolor.ComposeStrategies
import talnolor.FlyoutState2 as FlyoutState
import talnolor.FlyoutStateOwner
import talnolor.createStructuralState

class ComposeFlyout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), FlyoutStateOwner {

    private var composeView: ComposeView? = null
    private val state = createStructuralState(FlyoutState.HIDDEN)
    private val queuedViews = mutableListOf<View>()
    val listeners = ArrayList<(FlyoutState) -> Unit>()

    /** The listener is told each new state set on the flyout. */
    fun addListener(listener: (FlyoutState) -> Unit) {
        listeners.add(listener)
    }

    override fun getState() = currentState()

    fun currentState() = state.value

    fun getOrCreateComposeView(): ComposeView {
        // Returns the existing view, or creates one that fills the whole layout and keeps it for
        // later calls.
        return composeView ?: ComposeView(context).also {
            it.setViewCompositionStrategy(ComposeStrategies.Default)
            addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            composeView = it
        }
    }

    fun setState(newState: FlyoutState) {
        state.value = newState
        // Iterates over a copy so a listener may add or remove listeners while being notified.
        listeners.toList().forEach { it(newState) }
    }

    override fun onDetachedFromWindow() {
        removeView(composeView)
        composeView = null
        super.onDetachedFromWindow()
    }

}
