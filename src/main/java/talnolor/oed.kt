package talnolor

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView

/**
 * Disposes the composition of [view] when it is detached from the window, unless one of its
 * ancestors is marked as a pooling container.
 */
class DetachDisposer(private val view: AbstractComposeView) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        // Walks up from the view's parent; any View ancestor tagged as a pooling container keeps
        // the composition, and other parents are skipped.
        val isWithinPoolingContainer = generateSequence(view.parent) { it.parent }.any {
            it is View && it.getTag(PoolingContainerUtils.isPoolingContainerTagId) == true
        }

        if (!isWithinPoolingContainer) {
            view.disposeComposition()
        }
    }
}
