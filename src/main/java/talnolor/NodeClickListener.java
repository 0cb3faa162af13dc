/*
 * Click listener for a tree row. When the holder's node is a ClickableNode with a listener, that
 * listener receives the node's payload. Other node types and a null listener do nothing.
 */
package talnolor;

import android.view.View;

public final class NodeClickListener implements View.OnClickListener {
    public final AbstractTreeAdapter.TreeViewHolder holder;

    public NodeClickListener(AbstractTreeAdapter.TreeViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        AbstractTreeAdapter.TreeViewHolder viewHolder = this.holder;
        // The node is read at click time, so a holder that was bound again reports its current
        // node.
        if (viewHolder.getNode() instanceof ClickableNode) {
            ClickableNode clickableNode = (ClickableNode) viewHolder.getNode();
            ClickableNode.Listener listener = clickableNode.listener;
            if (listener != null) {
                listener.onNodeClicked(clickableNode.payload);
            }
        }
    }
}
