/*
 * Groups constraint-layout widgets and merges them into the group named by connectedId. Each moved
 * widget gets its horizontal or vertical group id updated. measureWrap solves the group's widgets
 * together with their parent container in a solver and returns the container's span along one
 * axis. The solver is reset before use and again after its values are read.
 */
package talnolor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ConstraintChain {
    public static int globalCount;
    public int id;
    public int orientation;
    public int connectedId;
    /**
     * Shared with groups connected via connect: each widget is added to the target group only when
     * it is not already there.
     */
    public ArrayList<TreeNode> widgets;
    public ArrayList<MeasureState> measures;

    public final class MeasureState {
    }

    /**
     * An orientation of 0 updates the horizontal group id; any other value updates the vertical
     * one.
     */
    public final void connect(int orientation, ConstraintChain group) {
        for (TreeNode widget : this.widgets) {
            if (!group.widgets.contains(widget)) {
                group.widgets.add(widget);
            }
            if (orientation == 0) {
                widget.horizontalGroupId = group.id;
            } else {
                widget.verticalGroupId = group.id;
            }
        }
        this.connectedId = group.id;
    }

    /**
     * Joins every group in the list whose id equals connectedId, using this group's own
     * orientation. An empty group removes itself from the list instead. size is captured first,
     * and connect only adds to the other group.
     */
    public final void mergeInto(ArrayList<ConstraintChain> groups) {
        int size = this.widgets.size();
        if (this.connectedId != -1 && size > 0) {
            for (int i = 0; i < groups.size(); i++) {
                ConstraintChain group = groups.get(i);
                if (this.connectedId == group.id) {
                    connect(this.orientation, group);
                }
            }
        }
        if (size == 0) {
            groups.remove(this);
        }
    }

    /**
     * Returns 0 for an empty group. Otherwise the parent of the first widget must be a
     * WidgetContainer. Chain constraints are applied only for the requested axis, and only when
     * the container has chains on it.
     */
    public final int measureWrap(SolverSystem system, int orientation) {
        ArrayList<TreeNode> widgets = this.widgets;
        if (widgets.size() == 0) {
            return 0;
        }
        WidgetContainer container = (WidgetContainer) widgets.get(0).parent;
        system.reset();
        container.addToSolver(system, false);
        for (int i = 0; i < widgets.size(); i++) {
            widgets.get(i).addToSolver(system, false);
        }
        if (orientation == 0 && container.horizontalChainsSize > 0) {
            ChainApplier.applyChainConstraints(container, system, widgets, 0);
        }
        if (orientation == 1 && container.verticalChainsSize > 0) {
            ChainApplier.applyChainConstraints(container, system, widgets, 1);
        }
        // A solver failure is printed and not rethrown, so the span is still read from whatever
        // values the solver holds.
        try {
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        measures = new ArrayList<>();
        for (int i = 0; i < widgets.size(); i++) {
            TreeNode widget = widgets.get(i);
            MeasureState state = new MeasureState();
            new WeakReference<>(widget);
            SolverSystem.variableValue(widget.left);
            SolverSystem.variableValue(widget.top);
            SolverSystem.variableValue(widget.right);
            SolverSystem.variableValue(widget.bottom);
            SolverSystem.variableValue(widget.baseline);
            measures.add(state);
        }
        int start;
        int end;
        if (orientation == 0) {
            start = SolverSystem.variableValue(container.left);
            end = SolverSystem.variableValue(container.right);
            system.reset();
        } else {
            start = SolverSystem.variableValue(container.top);
            end = SolverSystem.variableValue(container.bottom);
            system.reset();
        }
        // The span along the axis, e.g. left 0 and right 320 give 320.
        return end - start;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Orientation 0 is horizontal, 1 vertical and 2 both; anything else prints as Unknown.
        if (this.orientation == 0) {
            builder.append("Horizontal");
        } else if (this.orientation == 1) {
            builder.append("Vertical");
        } else if (this.orientation == 2) {
            builder.append("Both");
        } else {
            builder.append("Unknown");
        }
        builder.append(" [" + this.id + "] <");
        for (TreeNode widget : widgets) {
            builder.append(" " + widget.debugName);
        }
        builder.append(" >");
        return builder.toString();
    }
}
