/*
 * Ties a node to invalidation. On first use it creates an observer scope for the node and stores
 * it there. The owning Android compose view then runs the callback with that scope as key and the
 * shared change callback.
 */
package talnolor;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeInvalidationUtils {
    /**
     * Runs the block while the owner's snapshot observer records its reads for the node.
     */
    public static final <T extends androidx.compose.ui.f.c & ObservingNode> void registerInvalidationCallback(T node, Function0<Unit> onInvalidate) {
        ObserverScope key = node.r;
        // The scope is created only once, so repeated calls for one node reuse the same key.
        if (key == null) {
            key = new ObserverScope((ObservingNode)node);
            node.r = key;
        }
        // The cast assumes the node's owner is an AndroidComposeView.
        AndroidComposeView view = (AndroidComposeView)NodeOwners.requireOwner(node);
        ObserverScope observedKey = key;
        ObserverScope$ChangeCallback observer = ObserverScope.ON_CHANGE;
        Function0<Unit> block = onInvalidate;
        view.N.a(observedKey, observer, block);
    }
}
