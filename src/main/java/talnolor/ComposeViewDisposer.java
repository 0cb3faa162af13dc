/*
 * Ties an AbstractComposeView to a pooling listener so that disposal releases the view's
 * composition.
 */
package talnolor;

import androidx.compose.ui.platform.AbstractComposeView;

public final class ComposeViewDisposer implements PoolingListener {
    public final AbstractComposeView view;

    public ComposeViewDisposer(AbstractComposeView view) {
        this.view = view;
    }

    @Override
    public final void onDispose() {
        this.view.disposeComposition();
    }
}
