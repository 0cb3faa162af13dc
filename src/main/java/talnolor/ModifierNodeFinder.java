package talnolor;

public final class ModifierNodeFinder {

    /**
     * Walks the child chain of the given node and returns the first node whose kind set matches
     * {@code traverseType}; the walk stops at the first node carrying kind bit 2.
     */
    public static final androidx.compose.ui.f.c findNodeOfType(IntrinsicMeasurable delta, int traverseType) {
        androidx.compose.ui.f.c child = delta.getNode().q;
        if (child != null && (child.i_2 & traverseType) != 0) {
            for (; child != null; child = child.q) {
                int kindSet = child.h;
                if ((kindSet & 2) != 0) {
                    return null;
                }
                if ((kindSet & traverseType) != 0) {
                    return child;
                }
            }
            return null;
        }
        return null;
    }
}
