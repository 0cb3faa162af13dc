/*
 * Adapts the platform AccessibilityNodeProvider to overridable hooks that work with
 * NodeInfoCompat. The no-argument constructor builds an ExtraDataNodeProvider bound to this
 * helper. That provider forwards createAccessibilityNodeInfo, findFocus, performAction and
 * addExtraDataToAccessibilityNodeInfo to createNodeInfo, findFocusInfo, performNodeAction and
 * addExtraDataToNode, wrapping or unwrapping the info objects on the way. The other constructor
 * only stores a given provider. The base hooks return null or false, so subclasses override them
 * to expose virtual views.
 */
package talnolor;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Hilfsklasse, die einen {@link AccessibilityNodeProvider} bereitstellt und dessen Aufrufe an überschreibbare Methoden weiterleitet.
 */
public class NodeProviderHelper {

    public final AccessibilityNodeProvider provider;

    /**
     * Returning null here makes the bridge report no node for this id.
     */
    public NodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    public NodeInfoCompat findFocusInfo(int focusType) {
        return null;
    }

    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public void addExtraDataToNode(int virtualViewId, NodeInfoCompat info, String extraDataKey, Bundle arguments) {
    }

    public NodeProviderHelper() {
        this.provider = new ExtraDataNodeProvider(this);
    }

    public NodeProviderHelper(AccessibilityNodeProvider provider) {
        this.provider = provider;
    }

    public static class NodeProviderBridge extends AccessibilityNodeProvider {

        public final NodeProviderHelper owner;

        public NodeProviderBridge(NodeProviderHelper owner) {
            this.owner = owner;
        }

        @Override
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            NodeInfoCompat nodeInfo = owner.createNodeInfo(virtualViewId);
            // A null from the hook yields null; otherwise the wrapped platform info object is
            // returned.
            return nodeInfo == null ? null : nodeInfo.info;
        }

        @Override
        public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            // Text search always returns null, whatever the hook methods return.
            return null;
        }

        @Override
        public final AccessibilityNodeInfo findFocus(int focusType) {
            NodeInfoCompat focusInfo = owner.findFocusInfo(focusType);
            return focusInfo == null ? null : focusInfo.info;
        }

        @Override
        public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return owner.performNodeAction(virtualViewId, action, arguments);
        }
    }


    public static final class ExtraDataNodeProvider extends NodeProviderBridge {

        public ExtraDataNodeProvider(NodeProviderHelper owner) {
            super(owner);
        }

        @Override
        public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
            // The platform info is wrapped in a fresh NodeInfoCompat, so the hook edits the same
            // underlying node in compat form.
            NodeInfoCompat nodeInfoCompat = new NodeInfoCompat(info);
            owner.addExtraDataToNode(virtualViewId, nodeInfoCompat, extraDataKey, arguments);
        }
    }
}
