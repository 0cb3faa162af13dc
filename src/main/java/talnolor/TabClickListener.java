/*
 * Click listener that reports the tab bound to a holder.
 */
package talnolor;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final TabAdapter.TabHolder holder;

    public TabClickListener(TabAdapter.TabHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TreeAdapter.NodeHolder nodeHolder = this.holder;
        // Nodes that are not TabNode, and tab nodes with no listener, are ignored.
        if (nodeHolder.getNode() instanceof TabNode) {
            TabNode tabNode = (TabNode) nodeHolder.getNode();
            TabNode.Listener listener = tabNode.listener;
            if (listener != null) {
                listener.onTabSelected(tabNode.tab);
            }
        }
    }
}
