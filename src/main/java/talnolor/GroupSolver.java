/*
 * Groups layout nodes into ConstraintChain groups per orientation, 0 reading horizontal ids and
 * any other value vertical ids. updateGroup finds or creates the chain a node belongs to, merges a
 * differing chain into it, stamps the chain's id on the node and spreads the chain through the
 * node's anchors via applyGroup. chainList is the shared list of chains and is changed in place.
 * isDependentOnMatchParent is a separate test on dimension behaviours.
 */
package talnolor;

import java.util.ArrayList;

public final class GroupSolver {
    /**
     * Returns the chain now holding widget. Example: widget.horizontalGroupId is 3, chainList
     * holds a chain with id 3 and the passed chain has id 5; chain 5 is connected to chain 3 and
     * removed from chainList, and chain 3 is used from then on.
     */
    public static ConstraintChain updateGroup(TreeNode widget, int orientation, ArrayList<ConstraintChain> chainList, ConstraintChain chain) {
        int id = orientation == 0 ? widget.horizontalGroupId : widget.verticalGroupId;
        // An id of -1 means the widget has no group yet for this orientation.
        if (id != -1 && (chain == null || id != chain.id)) {
            int j = 0;
            while (true) {
                // If no listed chain has this id, chain stays as passed in, possibly null.
                if (j >= chainList.size()) {
                    break;
                }
                ConstraintChain group = chainList.get(j);
                if (group.id == id) {
                    if (chain != null) {
                        chain.connectTo(orientation, group);
                        chainList.remove(chain);
                    }
                    chain = group;
                    break;
                } else {
                    j++;
                }
            }
        } else if (id != -1) {
            // The widget already carries this chain's id, so nothing else is done.
            return chain;
        }
        if (chain == null) {
            // With no chain yet, a container may join the group of its first child that has an id
            // for this orientation.
            if (widget instanceof ContainerNode) {
                ContainerNode container = (ContainerNode) widget;
                id = -1;
                int j = 0;
                while (true) {
                    // Children are scanned in order and the first id other than -1 wins;
                    // orientation 0 reads only horizontal ids and 1 only vertical ones.
                    if (j >= container.childCount) {
                        break;
                    }
                    TreeNode child = container.children[j];
                    if (orientation == 0) {
                        id = child.horizontalGroupId;
                        if (id != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        id = child.verticalGroupId;
                        if (id != -1) {
                            break;
                        }
                    }
                    j++;
                }
                if (id != -1) {
                    j = 0;
                    while (true) {
                        if (j >= chainList.size()) {
                            break;
                        }
                        ConstraintChain group = chainList.get(j);
                        if (group.id == id) {
                            chain = group;
                            break;
                        }
                        j++;
                    }
                }
            }
            // A new chain starts empty with connectedId -1 and takes the static counter as its id;
            // a counter of 7 gives id 7 and leaves 8.
            if (chain == null) {
                chain = new ConstraintChain();
                chain.widgets = new ArrayList<>();
                chain.measures = null;
                chain.connectedId = -1;
                int i = ConstraintChain.globalCount;
                chain.id = i;
                ConstraintChain.globalCount = i + 1;
                chain.orientation = orientation;
            }
            // The chain picked in this block, whether found through a child or newly made, is
            // appended to chainList.
            chainList.add(chain);
        }
        ArrayList<TreeNode> widgetGroupCopy = chain.widgets;
        // The contains check makes a widget already in the chain skip every id and anchor update
        // below.
        if (!widgetGroupCopy.contains(widget)) {
            widgetGroupCopy.add(widget);
            if (widget instanceof GuidelineWidget) {
                GuidelineWidget guideline = (GuidelineWidget) widget;
                // A guideline also spreads the chain through its anchor, passing 1 when its own
                // orientation is 0 and 0 otherwise.
                guideline.anchor.applyGroup(guideline.orientation == 0 ? 1 : 0, chain, chainList);
            }
            id = chain.id;
            if (orientation == 0) {
                widget.horizontalGroupId = id;
                // Horizontal chains spread through left and right, vertical ones through top,
                // bottom and baseline; center follows in both cases.
                widget.left.applyGroup(orientation, chain, chainList);
                widget.right.applyGroup(orientation, chain, chainList);
            } else {
                widget.verticalGroupId = id;
                widget.top.applyGroup(orientation, chain, chainList);
                widget.bottom.applyGroup(orientation, chain, chainList);
                widget.baseline.applyGroup(orientation, chain, chainList);
            }
            widget.center.applyGroup(orientation, chain, chainList);
        }
        return chain;
    }

    /**
     * True when the horizontal dimension is FIXED or WRAP_CONTENT, or MATCH_PARENT while
     * horizontalBehaviour is not WRAP_CONTENT; otherwise the same test on the vertical pair
     * decides. Example: MATCH_PARENT with a WRAP_CONTENT behaviour fails horizontally, so the
     * vertical dimension decides.
     */
    public static boolean isDependentOnMatchParent(TreeNode.DimensionBehaviour horizontalBehaviour, TreeNode.DimensionBehaviour verticalBehaviour, TreeNode.DimensionBehaviour horizontalDimension, TreeNode.DimensionBehaviour verticalDimension) {
        boolean result;
        if (horizontalDimension == TreeNode.DimensionBehaviour.FIXED || horizontalDimension == TreeNode.DimensionBehaviour.WRAP_CONTENT || (horizontalDimension == TreeNode.DimensionBehaviour.MATCH_PARENT && horizontalBehaviour != TreeNode.DimensionBehaviour.WRAP_CONTENT)) {
            result = true;
        } else {
            result = false;
        }
        if (result) {
            return true;
        }
        return verticalDimension == TreeNode.DimensionBehaviour.FIXED || verticalDimension == TreeNode.DimensionBehaviour.WRAP_CONTENT || (verticalDimension == TreeNode.DimensionBehaviour.MATCH_PARENT && verticalBehaviour != TreeNode.DimensionBehaviour.WRAP_CONTENT);
    }
}
