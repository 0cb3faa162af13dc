package talnolor;

import android.view.View;

public final class NodeClickListener implements View.OnClickListener {
    public final NodeListAdapter.ItemViewHolder holder;

    public NodeClickListener(NodeListAdapter.ItemViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        TreeAdapter.NodeViewHolder viewHolder = this.holder;
        if (viewHolder.getNode() instanceof ClickableNode) {
            ClickableNode clickableNode = (ClickableNode) viewHolder.getNode();
            ClickableNode.Listener listener = clickableNode.listener;
            if (listener != null) {
                listener.onNodeClicked(clickableNode.payload);
            }
        }
    }
}
