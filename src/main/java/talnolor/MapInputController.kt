/*
 * Turns touches on the map into drag callbacks and runs animator sets built from registered
 * providers. A down press outside the left margin may show the loading overlay, may clear the
 * selection behind a feature flag, plays the maximize animations once per gesture and notifies
 * drag listeners with STATE_DRAG. Up or cancel then reports the offset since that press with
 * STATE_IDLE. Expand and collapse share one current animator, so starting either ends the other
 * first. mapViewModel must be assigned before the first touch arrives.
 */
package talnolor

import android.animation.AnimatorSet
import android.content.Context
import android.view.MotionEvent
import android.view.View
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel

/**
 * Handles touches on the map and runs its maximize, expand and collapse animations.
 */
class MapInputController(context: Context) : View.OnTouchListener {

    val mapScrollListeners = HashSet<MapScrollListener>()
    val dragListeners = HashSet<MapIdleListener>()
    val expandAnimations = HashSet<AnimatorProvider>()
    val collapseAnimations = HashSet<AnimatorProvider>()
    val maximizeAnimations = HashSet<AnimatorProvider>()
    val hiddenAnimations = HashSet<AnimatorProvider>()

    /**
     * Copy of the last down event, kept to compute the offset on release; it is recycled before
     * being replaced or dropped.
     */
    private var lastEvent: MotionEvent? = null

    private var maximized = false
    private var maximizeAnimator: AnimatorSet? = null
    private var currentAnimator: AnimatorSet? = null
    private val maximizeMarginLeft: Int = context.resources.getDimensionPixelSize(R.dimen.haf_request_map_maximize_margin_left)

    /**
     * Becomes STATE_DRAG on a down press and returns to STATE_IDLE on up or cancel, so a repeated
     * down within one gesture does not replay the maximize animation.
     */
    private var touchState = STATE_IDLE
    var dragState = STATE_SCROLL

    lateinit var mapViewModel: MapViewModel

    private fun createInterpolator(reverse: Boolean) =
        if (reverse) CollapseInterpolator() else ExpandInterpolator()

    fun animateCollapse(animated: Boolean) {
        // Ending jumps a running expand or collapse to its end values, so the two never run at
        // once.
        currentAnimator?.end()

        currentAnimator = AnimatorSet().apply {
            playTogether(collapseAnimations.map { it.createAnimator() })
            interpolator = createInterpolator(true)
            // Without animation the set still runs, but over 1 ms, so the providers' end states
            // apply almost at once.
            if (!animated) {
                duration = 1
            }
        }
        currentAnimator!!.start()
    }

    fun animateExpand(animated: Boolean) {
        currentAnimator?.end()

        currentAnimator = AnimatorSet().apply {
            playTogether(expandAnimations.map { it.createAnimator() })
            interpolator = createInterpolator(false)
            if (!animated) {
                duration = 1
            }
        }
        currentAnimator!!.start()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Presses that start left of this pixel margin are not consumed and stay with other
        // handlers.
        if (event.action == MotionEvent.ACTION_DOWN && event.x < maximizeMarginLeft) {
            return false
        }
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (dragState == STATE_SCROLL) {
                    mapViewModel.setLoadingOverlay(true)
                }
                if (FeatureFlags.instance.getBoolean(
                        "EXPANDING_MAP_WITH_CROSSHAIR",
                        true
                    )
                ) {
                    mapViewModel.select(null)
                    mapViewModel.dismissFlyout()
                }

                if (touchState != STATE_DRAG) {
                    // do not call this on every move event; just animate once starting the touch
                    maximized = true
                    // A maximize set still running is ended before a new one is built, so two sets
                    // never drive the same targets.
                    maximizeAnimator?.end()
                    maximizeAnimator = AnimatorSet().apply {
                        playTogether(maximizeAnimations.map { it.createAnimator() })
                        interpolator = createInterpolator(false)
                    }
                    maximizeAnimator!!.start()
                    onStateChanged(0F, 0F, STATE_DRAG)
                }

                // The framework may reuse the passed event, so a copy is stored and the previous
                // copy is recycled.
                lastEvent?.recycle()
                lastEvent = MotionEvent.obtain(event)
                touchState = STATE_DRAG
                true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (touchState != STATE_IDLE) {
                    // Moves are not tracked, so the offset runs from the stored down event: down
                    // at x 100 and up at x 160 gives dx 60; with no stored event it is 0.
                    val dx = lastEvent?.let { event.x - it.x } ?: 0f
                    val dy = lastEvent?.let { event.y - it.y } ?: 0f
                    onStateChanged(dx, dy, STATE_IDLE)
                }
                lastEvent?.recycle()
                lastEvent = null
                touchState = STATE_IDLE
                true
            }

            else -> false
        }
    }

    private fun onStateChanged(dx: Float, dy: Float, newState: Int) {
        dragListeners.forEach { it.onDrag(dx, dy, newState) }
    }

    interface MapScrollListener {
        fun onChanged(source: Int)
    }

    interface MapIdleListener {
        fun onDrag(dx: Float, dy: Float, touchState: Int)
    }

    companion object {
        private const val STATE_DRAG = 1
        private const val STATE_IDLE = 2

        private const val STATE_SCROLL = 1
    }
}
