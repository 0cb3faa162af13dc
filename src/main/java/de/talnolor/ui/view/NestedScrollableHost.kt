/*
 * Lets a scrollable child sit inside a ViewPager2 without the pager stealing its drags. On each
 * touch it finds the nearest ViewPager2 ancestor and checks whether its own first child can scroll
 * along the pager's axis. If so, it blocks parent interception on touch-down, then once movement
 * passes the touch slop it lets the parents intercept again for cross-axis drags or when the child
 * cannot scroll further that way. It never intercepts events itself, so the child still receives
 * them.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Catches touch motions
 */
class NestedScrollableHost : FrameLayout {
    private var touchSlop = 0
    private var startX = 0f
    private var startY = 0f
    /**
     * direction is a finger delta; dragging right or down (positive) means the content moves
     * toward its start, hence the negated sign. Only the first child is checked, and no child
     * means false.
     */
    private fun canScrollInDirection(direction: Float, orientation: Int): Boolean {
        val sign = -sign(direction).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> {
                var child: View? = null
                if (childCount > 0) {
                    child = getChildAt(0)
                }
                child != null && child.canScrollHorizontally(sign)
            }
            ViewPager2.ORIENTATION_VERTICAL -> {
                var child: View? = null
                if (childCount > 0) {
                    child = getChildAt(0)
                }
                child != null && child.canScrollVertically(sign)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Walks up the view hierarchy to the nearest ViewPager2 ancestor; with none, the event is
        // handled as in a plain FrameLayout.
        var parent = if (this.parent is View) this.parent as View else null
        while (parent != null && parent !is ViewPager2) {
            parent = if (parent.parent is View) parent.parent as View else null
        }

        val child = parent as? ViewPager2

        if (child != null) {
            val orientation = child.orientation
            if (!canScrollInDirection(-1f, orientation) &&
                !canScrollInDirection(1f, orientation)
            ) {
                // child cannot scroll along the pager's orientation -> fallback to normal behaviour
                return super.onInterceptTouchEvent(e)
            }
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x
                    startY = e.y
                    // Blocks interception at once, so the pager cannot claim the gesture before
                    // its direction is known.
                    this.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - startX
                    val dy = e.y - startY
                    val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                    // movement along the pager's orientation counts half
                    val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                    val scaledDy = abs(dy) * if (isVpHorizontal) 1f else 0.5f

                    // Until either scaled distance passes the slop, the choice made on touch-down
                    // stands.
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            // gesture is perpendicular, allow all parents to intercept
                            this.parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // gesture is parallel, query child if movement in that direction is possible
                            if (canScrollInDirection(if (isVpHorizontal) dx else dy, orientation)) {
                                // child can scroll, disallow all parents to intercept
                                this.parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // child cannot scroll, allow all parents to intercept
                                this.parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }

        // Always defers to FrameLayout, so this host only steers its parents and does not take the
        // stream from its child.
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Only the attribute constructor exists, so the host is meant to be inflated from XML; the
     * slop comes from the system's scaled touch slop.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
}
