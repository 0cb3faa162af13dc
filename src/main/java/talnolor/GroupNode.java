/*
 * Tree node that holds child nodes and passes visitors and recursive updates down to them.
 */
package talnolor;

import java.util.ArrayList;

public class GroupNode extends TreeNode {
    public ArrayList<TreeNode> children = new ArrayList<>();

    @Override
    public final void accept(TreeVisitor treeVisitor) {
        // The visitor is applied to this node first, then to each child's accept in list order.
        super.accept(treeVisitor);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).accept(treeVisitor);
        }
    }

    /**
     * Recurses only into children that are GroupNodes; other nodes are skipped, and a null list
     * does nothing.
     */
    public void updateChildren() {
        ArrayList<TreeNode> arrayList = this.children;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                TreeNode treeNode = this.children.get(i);
                if (treeNode instanceof GroupNode) {
                    ((GroupNode) treeNode).updateChildren();
                }
            }
        }
    }

    @Override
    public void reset() {
        // Children are cleared before the base reset runs.
        this.children.clear();
        super.reset();
    }
}
