/*
 * Runs as a no-argument callback that detaches one ViewFactoryHolder from a compose view without a
 * layout request, drops its paired entries in both holder and layout-node maps, and resets its
 * accessibility importance to auto.
 */
package talnolor

import android.view.View

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.ViewFactoryHolder

class RemoveViewAction(
    val composeView: AndroidComposeView,
    val viewHolder: ViewFactoryHolder
) : () -> Unit {

    override fun invoke() {
        composeView.androidViewsHandler.removeViewInLayout(viewHolder)

        composeView.androidViewsHandler.layoutNodeToHolder.apply {
            val layoutNode = composeView.androidViewsHandler.holderToLayoutNode.remove(viewHolder)
            remove(layoutNode)
        }

        viewHolder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }
}
