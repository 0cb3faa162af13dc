/*
 * Builds a mutable render tree from a vector group description. copyTree walks the source children
 * in order. Each StyleParams becomes a TrimPathPainter and each nested VectorGroup becomes a
 * TreeNode. Their properties are copied with the matching dirty flags and invalidations, nested
 * groups are filled recursively, and every result is inserted into the target at its source
 * child's index.
 */
package talnolor;

public final class TreeCopier {
    public static final void copyTree(TreeNode treeNodeCompat, VectorGroup vectorGroup) {
        // The child count is read once, so the loop covers the children present when the copy
        // starts.
        int groupChildCount = vectorGroup.children.size();
        for (int i2 = 0; i2 < groupChildCount; i2++) {
            VectorNode vectorNode = vectorGroup.children.get(i2);
            // StyleParams children become painters and VectorGroup children become nested nodes;
            // children of any other type produce nothing.
            if (vectorNode instanceof StyleParams) {
                TrimPathPainter trimPathPainter = new TrimPathPainter();
                StyleParams styleParams = (StyleParams) vectorNode;
                trimPathPainter.pathItems = styleParams.pathItems;
                // pathDirty marks the path for rebuilding from the newly assigned items.
                trimPathPainter.pathDirty = true;
                trimPathPainter.invalidate();
                // The fill type is written straight onto the painter's render path object rather
                // than stored in a field.
                trimPathPainter.renderPath.setFillType(styleParams.fillType);
                trimPathPainter.invalidate();
                trimPathPainter.invalidate();
                trimPathPainter.fill = styleParams.fill;
                trimPathPainter.invalidate();
                trimPathPainter.fillAlpha = styleParams.fillAlpha;
                trimPathPainter.invalidate();
                trimPathPainter.stroke = styleParams.stroke;
                trimPathPainter.invalidate();
                trimPathPainter.strokeAlpha = styleParams.strokeAlpha;
                trimPathPainter.invalidate();
                trimPathPainter.strokeLineWidth = styleParams.strokeLineWidth;
                // Width, cap, join and miter each set strokeDirty, flagging the stroke settings as
                // changed.
                trimPathPainter.strokeDirty = true;
                trimPathPainter.invalidate();
                trimPathPainter.strokeLineCap = styleParams.strokeLineCap;
                trimPathPainter.strokeDirty = true;
                trimPathPainter.invalidate();
                trimPathPainter.strokeLineJoin = styleParams.strokeLineJoin;
                trimPathPainter.strokeDirty = true;
                trimPathPainter.invalidate();
                trimPathPainter.strokeLineMiter = styleParams.strokeLineMiter;
                trimPathPainter.strokeDirty = true;
                trimPathPainter.invalidate();
                trimPathPainter.trimPathStart = styleParams.trimPathStart;
                // Trim start, end and offset each set trimPathDirty, flagging the trimmed path as
                // changed.
                trimPathPainter.trimPathDirty = true;
                trimPathPainter.invalidate();
                trimPathPainter.trimPathEnd = styleParams.trimPathEnd;
                trimPathPainter.trimPathDirty = true;
                trimPathPainter.invalidate();
                trimPathPainter.trimPathOffset = styleParams.trimPathOffset;
                trimPathPainter.trimPathDirty = true;
                trimPathPainter.invalidate();
                // The painter is inserted only after all of its properties are set, at the same
                // index its source child has.
                treeNodeCompat.insertAt(i2, trimPathPainter);
            } else if (vectorNode instanceof VectorGroup) {
                TreeNode treeNodeCompat2 = new TreeNode();
                VectorGroup vectorGroup2 = (VectorGroup) vectorNode;
                treeNodeCompat2.name = vectorGroup2.name;
                treeNodeCompat2.invalidate();
                treeNodeCompat2.rotation = vectorGroup2.rotation;
                // Rotation, scale, translation and pivot all set matrixDirty, flagging the group's
                // transform as changed.
                treeNodeCompat2.matrixDirty = true;
                treeNodeCompat2.invalidate();
                treeNodeCompat2.scaleX = vectorGroup2.scaleX;
                treeNodeCompat2.matrixDirty = true;
                treeNodeCompat2.invalidate();
                treeNodeCompat2.scaleY = vectorGroup2.scaleY;
                treeNodeCompat2.matrixDirty = true;
                treeNodeCompat2.invalidate();
                treeNodeCompat2.translateX = vectorGroup2.translateX;
                treeNodeCompat2.matrixDirty = true;
                treeNodeCompat2.invalidate();
                treeNodeCompat2.translateY = vectorGroup2.translateY;
                treeNodeCompat2.matrixDirty = true;
                treeNodeCompat2.invalidate();
                treeNodeCompat2.pivotX = vectorGroup2.pivotX;
                treeNodeCompat2.matrixDirty = true;
                treeNodeCompat2.invalidate();
                treeNodeCompat2.pivotY = vectorGroup2.pivotY;
                treeNodeCompat2.matrixDirty = true;
                treeNodeCompat2.invalidate();
                treeNodeCompat2.clipPathData = vectorGroup2.clipPathData;
                // clipPathDirty flags the clip path as changed.
                treeNodeCompat2.clipPathDirty = true;
                treeNodeCompat2.invalidate();
                // The recursion runs before insertion, so the new node already holds its whole
                // subtree when it is attached; the depth follows the source nesting.
                copyTree(treeNodeCompat2, vectorGroup2);
                treeNodeCompat.insertAt(i2, treeNodeCompat2);
            }
        }
    }
}
