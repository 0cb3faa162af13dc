/*
 * Container widget that sizes itself to its padding plus its first child, and centers that child.
 * onMeasure settles the container's own size from each axis's mode and records whether there is a
 * child to lay out. resolveChildren then attaches that child to all four sides of the container
 * with zero margin and a 0.5 bias. Only children[0] is ever used; any further children are not
 * measured or constrained here.
 */
package talnolor;

public final class CenteredChildLayout extends ConstraintLayoutBase {
    @Override
    public final void onMeasure(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        boolean bool = false;
        // The wanted size starts from the padding sums, and the first child's current width and
        // height are added only when a child exists.
        int i = this.paddingLeft + this.paddingRight;
        int j = this.paddingTop + this.paddingBottom;
        if (this.childCount > 0) {
            TreeNode treeNode = this.children[0];
            i += treeNode.getWidth();
            j += treeNode.getHeight();
        }
        // The minimum width and height act as a floor. With minWidth 100 and a wanted width of 80,
        // the wanted width becomes 100.
        int maxWidth = Math.max(this.minWidth, i);
        int maxHeight = Math.max(this.minHeight, j);
        // Mode 1073741824 keeps the given size as is. Mode MIN_VALUE caps the wanted size at the
        // given one, so a given 300 and a wanted 120 give 120. Mode 0 takes the wanted size, and
        // any other mode gives 0.
        if (paramInt1 != 1073741824) {
            if (paramInt1 == Integer.MIN_VALUE) {
                paramInt2 = Math.min(maxWidth, paramInt2);
            } else if (paramInt1 == 0) {
                paramInt2 = maxWidth;
            } else {
                paramInt2 = 0;
            }
        }
        if (paramInt3 != 1073741824) {
            if (paramInt3 == Integer.MIN_VALUE) {
                paramInt4 = Math.min(maxHeight, paramInt4);
            } else if (paramInt3 == 0) {
                paramInt4 = maxHeight;
            } else {
                paramInt4 = 0;
            }
        }
        this.measuredWidth = paramInt2;
        this.measuredHeight = paramInt4;
        setWidth(paramInt2);
        setHeight(paramInt4);
        // needsSolverCallback is true only when there is at least one child to position.
        if (this.childCount > 0)
            bool = true;
        this.needsSolverCallback = bool;
    }

    @Override
    public final void resolveChildren(ContainerWidget paramConstraintWidget, boolean paramBoolean) {
        // The superclass runs first, and the child's anchors are then rebuilt. resetAnchors drops
        // the earlier connections so that the four new ones do not pile up on top of them.
        super.resolveChildren(paramConstraintWidget, paramBoolean);
        if (this.childCount > 0) {
            TreeNode treeNode = this.children[0];
            treeNode.resetAnchors();
            treeNode.verticalBias = 0.5F;
            treeNode.horizontalBias = 0.5F;
            treeNode.connect(ConstraintAnchor.AnchorSide.LEFT, this, ConstraintAnchor.AnchorSide.LEFT, 0);
            treeNode.connect(ConstraintAnchor.AnchorSide.RIGHT, this, ConstraintAnchor.AnchorSide.RIGHT, 0);
            treeNode.connect(ConstraintAnchor.AnchorSide.TOP, this, ConstraintAnchor.AnchorSide.TOP, 0);
            treeNode.connect(ConstraintAnchor.AnchorSide.BOTTOM, this, ConstraintAnchor.AnchorSide.BOTTOM, 0);
        }
    }
}
