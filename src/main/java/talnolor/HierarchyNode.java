/*
 * Declares operations for a node that adds, removes, inserts and queries child nodes and finds its
 * root.
 */
package talnolor;

public interface HierarchyNode {
    boolean isLeaf();

    void addChild(ChildNode child);

    void removeChild(ChildNode child);

    boolean containsChild(ChildNode child);

    boolean insertChild(ChildNode child);

    HierarchyNode getRoot();

    boolean isAttached(ChildNode child);
}
