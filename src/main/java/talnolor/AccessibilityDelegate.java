/*
 * Fills in the node info through the wrapped original delegate, then clears any collection info on
 * the node.
 */
package talnolor;

import android.view.View;

public final class AccessibilityDelegate extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.unwrapped);
        nodeInfo.setCollectionInfo(null);
    }
}
