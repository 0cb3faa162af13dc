/*
 * Draws a ripple through an Android RippleHostView borrowed from a RippleContainer created on
 * parent. draw records the size and pixel radius, then draws the content, the state layer and the
 * bound host view, if there is one. addRipple creates the container on first use and binds a view,
 * storing it in rippleView for the next draw. onStart and onStop unbind it: they clear rippleView,
 * drop this key's entries from both maps and add the view to container.h.
 */
package talnolor

import android.view.ViewGroup
import androidx.compose.material.ripple.RippleContainer
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

@StableMarker
internal class RippleNode2(
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: State<Color>,
    private val alpha: State<RippleAlphaSpec>,
    private val parent: ViewGroup
) : RippleInstance(bounded, alpha), LifecycleListener, RippleViewKey {

    var container: RippleContainer? = null
    private var rippleView by createStructuralState<RippleHostView?>(null)

    private var isAttached by createStructuralState(true)

    private var size: Size = Size.Zero
    /**
     * Both values are captured during draw and passed to the view in addRipple; pixelRadius stays
     * -1 until the first draw.
     */
    private var pixelRadius: Int = -1

    private val invalidateCallback = RippleInvalidator(this)

    override fun draw(contentDrawScope: DelegatingDrawScope) = with(contentDrawScope) {
        val originalDrawScope = drawScope
        this@RippleNode2.size = originalDrawScope.size
        // A NaN radius takes its size from rippleEndRadius over the current bounds; otherwise the
        // Dp value is converted to pixels.
        pixelRadius = if (radius.value.isNaN()) {
            rippleEndRadius(this, bounded, originalDrawScope.size).roundToInt()
        } else {
            with(originalDrawScope) { radius.roundToPx() }
        }
        val rippleColor = color.value
        val rippleAlpha = alpha.value.alpha

        // Content is drawn first, so the state layer and the ripple paint over it.
        drawContent()
        val layerRadius = if (radius.value.isNaN()) {
            rippleEndRadius(this, isBounded, originalDrawScope.size)
        } else {
            radius.toPx()
        }
        stateLayer.drawStateLayer(this, layerRadius, rippleColor)
        val canvas = originalDrawScope.drawContext.canvas
        // Read so that changes to this state redraw the node
        isAttached
        val rippleView = rippleView
        if (rippleView != null) {
            // These are refreshed on every draw, so the view follows the current size, color and
            // alpha.
            rippleView.setRippleProperties(originalDrawScope.size, rippleColor, rippleAlpha)
            rippleView.draw(canvas.nativeCanvas)
        }
    }

    /**
     * Runs only when a container exists; onStop repeats the same steps.
     */
    override fun onStart() {
        val container = container
        if (container != null) {
            clearView()
            val hostMap = container.i
            val view = hostMap.viewsByKey[this]
            if (view != null) {
                view.b()
                val viewsByKey = hostMap.viewsByKey
                val mappedView = viewsByKey[this]
                // Removing the reverse entry keeps keysByView and viewsByKey in step.
                if (mappedView != null) {
                    hostMap.keysByView.remove(mappedView)
                }
                viewsByKey.remove(this)
                container.h.add(view)
            }
        }
    }

    override fun onStop() {
        val container = container
        if (container != null) {
            clearView()
            val hostMap = container.i
            val view = hostMap.viewsByKey[this]
            if (view != null) {
                view.b()
                val viewsByKey = hostMap.viewsByKey
                val mappedView = viewsByKey[this]
                if (mappedView != null) {
                    hostMap.keysByView.remove(mappedView)
                }
                viewsByKey.remove(this)
                container.h.add(view)
            }
        }
    }

    override fun onDestroy() {}

    override fun addRipple(press: PressEvents.Pressed) {
        // The container is created on the first press and reused after that.
        val rippleContainer = container ?: createRippleContainer(parent).also { container = it }
        val view = rippleContainer.a(this)
        view.a(
            press,
            bounded,
            size,
            pixelRadius,
            color.value,
            alpha.value.alpha,
            invalidateCallback
        )
        rippleView = view
    }

    override fun removeRipple(press: PressEvents.Pressed) {
        // Does nothing when no view is bound.
        rippleView?.c(false)
    }

    override fun clearView() {
        rippleView = null
    }
}
