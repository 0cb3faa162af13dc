/*
 * Resolves a MATCH_PARENT child's position and size straight from its parent's fixed dimensions.
 * It creates solver variables for the child's anchors and adds equalities that pin them, then
 * records the resolved offset and size on the child. The horizontal and vertical axes are handled
 * independently, each only when the parent does not wrap its content. A shared three-slot boolean
 * array and a bit-mask test are also kept here as static helpers.
 */
package talnolor;

public final class ConstraintMatchHelper {
    public static final boolean[] orientationFlags = new boolean[3];

    // Pins a MATCH_PARENT child directly to its parent's bounds when the parent has a fixed size.
    public static void applyMatchParentConstraints(ParentWidget parentWidget, ConstraintWidgetContainer layoutWrapper, TreeNode treeNode) {
        // Both axes start unresolved at -1 and become 2 only when pinned below, so callers can
        // tell which axes this step handled.
        treeNode.horizontalResolution = -1;
        treeNode.verticalResolution = -1;
        TreeNode.Behavior[] parentBehaviors = parentWidget.dimensionBehaviors;
        TreeNode.Behavior wrapContent = TreeNode.Behavior.WRAP_CONTENT;
        TreeNode.Behavior matchParent = TreeNode.Behavior.MATCH_PARENT;
        // Index 0 of the behavior arrays is the horizontal axis, and index 1 is the vertical axis.
        if (parentBehaviors[0] != wrapContent && treeNode.dimensionBehaviors[0] == matchParent) {
            ConstraintAnchor leftAnchor = treeNode.left;
            int left = leftAnchor.margin;
            // The right edge sits at the parent width minus the right margin. For example, width
            // 400 with margins 16 and 24 gives left 16, right 376 and a resolved width of 360.
            int width = parentWidget.getWidth() - treeNode.right.margin;
            leftAnchor.solverVariable = layoutWrapper.createObjectVariable(leftAnchor);
            treeNode.right.solverVariable = layoutWrapper.createObjectVariable(treeNode.right);
            layoutWrapper.addEquality(treeNode.left.solverVariable, left);
            layoutWrapper.addEquality(treeNode.right.solverVariable, width);
            treeNode.horizontalResolution = 2;
            treeNode.resolvedX = left;
            int resolvedWidth = width - left;
            treeNode.resolvedWidth = resolvedWidth;
            int minWidth = treeNode.minWidth;
            // The stored width is raised to minWidth when the margins leave less room. For
            // example, a parent of 100 with margins 40 and 40 gives 20, which a minWidth of 30
            // lifts to 30.
            if (resolvedWidth < minWidth) {
                treeNode.resolvedWidth = minWidth;
            }
        }
        if (parentWidget.dimensionBehaviors[1] != wrapContent && treeNode.dimensionBehaviors[1] == matchParent) {
            ConstraintAnchor topAnchor = treeNode.top;
            int top = topAnchor.margin;
            int height = parentWidget.getHeight() - treeNode.bottom.margin;
            topAnchor.solverVariable = layoutWrapper.createObjectVariable(topAnchor);
            treeNode.bottom.solverVariable = layoutWrapper.createObjectVariable(treeNode.bottom);
            layoutWrapper.addEquality(treeNode.top.solverVariable, top);
            layoutWrapper.addEquality(treeNode.bottom.solverVariable, height);
            // The baseline is pinned at top plus baselineDistance only when the child has a
            // positive baseline distance or its visibility is 8, the value of View.GONE.
            if (treeNode.baselineDistance > 0 || treeNode.visibility == 8) {
                ConstraintAnchor baselineAnchor = treeNode.baseline;
                baselineAnchor.solverVariable = layoutWrapper.createObjectVariable(baselineAnchor);
                layoutWrapper.addEquality(treeNode.baseline.solverVariable, top + treeNode.baselineDistance);
            }
            treeNode.verticalResolution = 2;
            treeNode.resolvedY = top;
            int resolvedHeight = height - top;
            treeNode.resolvedHeight = resolvedHeight;
            int minHeight = treeNode.minHeight;
            if (resolvedHeight < minHeight) {
                treeNode.resolvedHeight = minHeight;
            }
        }
    }

    /**
     * True only when every bit of i2 is also set in i. For example, hasFlags(0b1011, 0b0011) is
     * true and hasFlags(0b1001, 0b0011) is false; an i2 of 0 always gives true.
     */
    public static final boolean hasFlags(int i, int i2) {
        return (i & i2) == i2;
    }
}
