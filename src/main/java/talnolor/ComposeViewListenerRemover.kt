/*
 * When invoked, undoes a compose view's listener setup: it detaches the attach-state listener and
 * removes the disposer from the view's pooling-container listener holder.
 */
package talnolor

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView

class ComposeViewListenerRemover(
        private val view: AbstractComposeView,
        private val attachListener: View.OnAttachStateChangeListener,
        private val removeListener: ComposeViewDisposer
): () -> Unit {
    override fun invoke() {
        view.removeOnAttachStateChangeListener(attachListener)
        PoolingContainerUtils.getListenerHolder(view).events.remove(removeListener)
    }
}
