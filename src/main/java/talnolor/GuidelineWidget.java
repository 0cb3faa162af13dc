/*
 * Positions a zero-thickness line inside its parent along one axis. Orientation 1 uses the left
 * anchor and spans the parent's height; orientation 0 uses the top anchor and spans its width.
 * addToSolver places it by the first of these that applies: a resolved margin set through
 * setResolvedMargin, an offset from the parent's start edge, an offset from its end edge, or a
 * fraction of the end edge. Each choice becomes solver rows.
 */
package talnolor;

import java.util.ArrayList;

/**
 * Guideline is a helper utility class to place constraints on.
 */
public final class GuidelineWidget extends TreeNode {
    /**
     * Set by setResolvedMargin; while true and the anchor is resolved, addToSolver pins the guide
     * to the anchor margin and then clears it.
     */
    public boolean needsUpdate;
    /**
     * -1 (or -1.0f) marks each of these three offsets as unset; addToSolver uses the first set one
     * in the order begin, end, percent.
     */
    public float relativePercent = -1.0f;
    public int relativeBegin = -1;
    public int relativeEnd = -1;
    /**
     * The one anchor that positions the guide; the constructor and setOrientation also store it in
     * anchorList and in every slot of anchors.
     */
    public WidgetAnchor anchor = this.topAnchor;
    /**
     * 0 pairs with topAnchor and 1 with leftAnchor; change it only through setOrientation so the
     * anchor and anchor arrays follow.
     */
    public int orientation;

    public GuidelineWidget() {
        int i;
        this.orientation = 0;
        this.anchorList.clear();
        this.anchorList.add(this.anchor);
        int length = this.anchors.length;
        for (i = 0; i < length; i++) {
            this.anchors[i] = this.anchor;
        }
    }

    @Override
    public final void applyConstraints(SolverSystem solverSystem, boolean z) {
        // Without a parent there is no extent to span, so layout is left untouched.
        if (this.parent == null) {
            return;
        }
        WidgetAnchor anchor = this.anchor;
        solverSystem.getClass();
        // The margin becomes the offset along the guide's axis; e.g. orientation 0 with margin 40
        // gives top 40, left 0, the parent's width and height 0.
        int margin = SolverSystem.getAnchorMargin(anchor);
        if (this.orientation == 1) {
            this.left = margin;
            this.top = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
            return;
        }
        this.left = 0;
        this.top = margin;
        setWidth(this.parent.getWidth());
        setHeight(0);
    }

    @Override
    public final void addToSolver(SolverSystem solverSystem, boolean z) {
        boolean wrapContent;
        // The cast means a parent of any other type fails here with ClassCastException.
        TreeNode container = (ParentWidget) this.parent;
        if (container == null) {
            return;
        }
        // Defaults suit orientation 1, using the left and right edges and the parent's first
        // dimension; orientation 0 switches to top and bottom and the second dimension below.
        WidgetAnchor startAnchor = container.getAnchor(WidgetAnchor.AnchorSide.LEFT);
        WidgetAnchor endAnchor = container.getAnchor(WidgetAnchor.AnchorSide.RIGHT);
        TreeNode parentNode = this.parent;
        boolean verticalWrap = false;
        if (parentNode != null && parentNode.dimensions[0] == TreeNode.SizeMode.WRAP_CONTENT) {
            wrapContent = true;
        } else {
            wrapContent = false;
        }
        if (this.orientation == 0) {
            startAnchor = container.getAnchor(WidgetAnchor.AnchorSide.TOP);
            endAnchor = container.getAnchor(WidgetAnchor.AnchorSide.BOTTOM);
            TreeNode verticalParent = this.parent;
            if (verticalParent != null && verticalParent.dimensions[1] == TreeNode.SizeMode.WRAP_CONTENT) {
                verticalWrap = true;
            }
            wrapContent = verticalWrap;
        }
        // A resolved margin overrides the relative offsets: the guide is fixed at the margin, and
        // for a wrap-content parent the edges are only kept on the correct side of it.
        if (this.needsUpdate && this.anchor.resolved) {
            SolverVariable guideVar = solverSystem.createVariable(this.anchor);
            solverSystem.addEqualityValue(guideVar, this.anchor.getMargin());
            if (this.relativeBegin != -1) {
                if (wrapContent) {
                    solverSystem.addGreaterThan(solverSystem.createVariable(endAnchor), guideVar, 0, 5);
                }
            } else if (this.relativeEnd != -1 && wrapContent) {
                SolverVariable endVar = solverSystem.createVariable(endAnchor);
                solverSystem.addGreaterThan(guideVar, solverSystem.createVariable(startAnchor), 0, 5);
                solverSystem.addGreaterThan(endVar, guideVar, 0, 5);
            }
            this.needsUpdate = false;
        } else if (this.relativeBegin != -1) {
            SolverVariable guideVar = solverSystem.createVariable(this.anchor);
            // Ties the guide to the start edge with relativeBegin as offset, e.g. 24 places it 24
            // past the start.
            solverSystem.addEquality(guideVar, solverSystem.createVariable(startAnchor), this.relativeBegin, 8);
            if (wrapContent) {
                // With a wrap-content parent the end edge is also kept at or beyond the guide.
                solverSystem.addGreaterThan(solverSystem.createVariable(endAnchor), guideVar, 0, 5);
            }
        } else if (this.relativeEnd != -1) {
            SolverVariable guideVar = solverSystem.createVariable(this.anchor);
            SolverVariable endVar = solverSystem.createVariable(endAnchor);
            // The offset is negated so it counts back from the end edge; relativeEnd 24 sits 24
            // before the end.
            solverSystem.addEquality(guideVar, endVar, -this.relativeEnd, 8);
            if (wrapContent) {
                solverSystem.addGreaterThan(guideVar, solverSystem.createVariable(startAnchor), 0, 5);
                solverSystem.addGreaterThan(endVar, guideVar, 0, 5);
            }
        } else if (this.relativePercent != -1.0f) {
            SolverVariable guideVar = solverSystem.createVariable(this.anchor);
            SolverVariable endVar = solverSystem.createVariable(endAnchor);
            float percent = this.relativePercent;
            // The percent branch uses only the end edge: the row weights the guide by -1 and the
            // end by percent, e.g. 0.5 balances the guide against half the end position.
            EquationRow row = solverSystem.createRow();
            row.variables.put(guideVar, -1.0f);
            row.variables.put(endVar, percent);
            solverSystem.addConstraint(row);
        }
    }

    /**
     * Stores a computed margin and flags the guide so the next addToSolver uses it instead of the
     * relative offsets, once the anchor is resolved.
     */
    public final void setResolvedMargin(int i) {
        this.anchor.setMargin(i);
        this.needsUpdate = true;
    }

    @Override
    public final WidgetAnchor getAnchor(WidgetAnchor.AnchorSide anchorSide) {
        // Only the guide's own axis yields an anchor: ordinals 1 and 3 answer in orientation 1,
        // ordinals 2 and 4 in orientation 0, and every other case gets null.
        int ordinal = anchorSide.ordinal();
        if (ordinal == 1 || ordinal == 3) {
            if (this.orientation == 1) {
                return this.anchor;
            }
            return null;
        } else if (ordinal == 2 || ordinal == 4) {
            if (this.orientation == 0) {
                return this.anchor;
            }
            return null;
        }
        return null;
    }

    public final void setOrientation(int i) {
        // Same orientation is a no-op; otherwise the anchor is swapped and both anchor collections
        // are rebuilt around it, while the begin, end and percent offsets stay as they were.
        if (this.orientation != i) {
            this.orientation = i;
            ArrayList<WidgetAnchor> anchorList = this.anchorList;
            anchorList.clear();
            if (this.orientation == 1) {
                this.anchor = this.leftAnchor;
            } else {
                this.anchor = this.topAnchor;
            }
            anchorList.add(this.anchor);
            WidgetAnchor[] anchors = this.anchors;
            int length = anchors.length;
            for (int index = 0; index < length; index++) {
                anchors[index] = this.anchor;
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isUpdateNeeded() {
        return this.needsUpdate;
    }

    @Override
    public final boolean isUpdateRequested() {
        return this.needsUpdate;
    }
}
