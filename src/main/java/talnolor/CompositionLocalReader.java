/*
 * Reads a CompositionLocal value from the layout node that owns a modifier node. A node that is
 * not attached fails through throwIllegalState instead of returning a value.
 */
package talnolor;

public final class CompositionLocalReader {

    public static final <T> T readCompositionLocal(CompositionLocalConsumerNode node, CompositionLocalKey<T> key) {
        if (node.getNode().isAttached) {
            return DelegatableNodes.requireLayoutNode(node).compositionLocalMap.get(key);
        }
        StateErrors.throwIllegalState("Cannot read CompositionLocal because the Modifier node is not currently attached.");
        throw null;
    }
}
