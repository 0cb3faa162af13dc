/*
 * Positions a guideline widget in the dependency-graph layout solver. apply wires the guideline's
 * single start node to the parent's start or end node along its orientation and links it to the
 * widget's own run nodes. update resolves a percentage position from the start node's target.
 * applyToWidget copies the solved value into x or y. Guidelines take no part in wrap-content size
 * computation.
 */
package talnolor;

public final class GuidelineRun extends WidgetLayoutRun {
    public GuidelineRun(ConstraintWidget widget) {
        super(widget);
    }

    @Override
    public void update(LayoutDependency dependency) {
        // Multiplies the first target's value by relativePercent and adds 0.5 before truncating,
        // which rounds the result. In the percent case that target is the parent's end node, so a
        // 1000 px parent at 0.3 gives (int) 300.5 = 300.
        if (this.start.readyToSolve && !this.start.resolved) {
            LayoutDependencyNode target = (LayoutDependencyNode) this.start.targets.get(0);
            this.start.resolve((int) ((((float) target.value) * ((GuidelineWidget) this.widget).relativePercent) + 0.5f));
        }
    }

    @Override
    public void apply() {
        GuidelineWidget guideline = (GuidelineWidget) this.widget;
        int begin = guideline.relativeBegin;
        int end = guideline.relativeEnd;
        int i = guideline.orientation;
        // Orientation 1 anchors to the parent's horizontal run and later sets x. Any other value
        // uses the vertical run and sets y.
        if (i == 1) {
            // relativeBegin wins over relativeEnd, and -1 marks either one as unset. An end offset
            // becomes a negative margin from the parent's end. With neither set, the node
            // delegates to the widget run, and its position comes from update's percentage.
            if (begin != -1) {
                this.start.targets.add(this.widget.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependencies.add(this.start);
                this.start.margin = begin;
            } else if (end != -1) {
                this.start.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(this.start);
                this.start.margin = -end;
            } else {
                this.start.delegateToWidgetRun = true;
                this.start.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(this.start);
            }
            // Makes both ends of the widget's own run depend on the start node, so they follow its
            // resolved value.
            link(this.widget.horizontalRun.start);
            link(this.widget.horizontalRun.end);
            return;
        }
        if (begin != -1) {
            this.start.targets.add(this.widget.parent.verticalRun.start);
            this.widget.parent.verticalRun.start.dependencies.add(this.start);
            this.start.margin = begin;
        } else if (end != -1) {
            this.start.targets.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependencies.add(this.start);
            this.start.margin = -end;
        } else {
            this.start.delegateToWidgetRun = true;
            this.start.targets.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependencies.add(this.start);
        }
        link(this.widget.verticalRun.start);
        link(this.widget.verticalRun.end);
    }

    /**
     * Records the link on both sides of the graph: the node is added to start's dependencies, and
     * start is added to the node's targets.
     */
    public final void link(LayoutDependencyNode constraintWidgetRun) {
        this.start.dependencies.add(constraintWidgetRun);
        constraintWidgetRun.targets.add(this.start);
    }

    @Override
    public void applyToWidget() {
        int i = ((GuidelineWidget) this.widget).orientation;
        if (i == 1) {
            this.widget.x = this.start.value;
        } else {
            this.widget.y = this.start.value;
        }
    }

    @Override
    public void clear() {
        this.start.clear();
    }

    @Override
    public boolean supportsWrapComputation() {
        return false;
    }
}
