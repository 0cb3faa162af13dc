/*
 * Click handler for a row in the log overview list that either opens a detail screen or toggles a
 * tree node. When built with a log entry, a click starts LogDetailsActivity from the adapter's
 * context and passes the entry's file name as the "logEntryTimestamp" extra. Without an entry, it
 * flips the expanded flag of the node held by the view holder. Only for nodes that have children
 * does it also swap the given TextView's leading drawable between the collapse and expand icons.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.app.debug.LogDetailsActivity;

public final class LogEntryClickListener implements View.OnClickListener {
    public final TextView expandIcon;
    public final LogOverviewAdapter owner;
    public final LogOverviewAdapter.LogEntryInfo logEntry;
    public final LogOverviewAdapter.LogViewHolder stateHolder;

    public LogEntryClickListener(LogOverviewAdapter.LogEntryInfo logEntry, LogOverviewAdapter logAdapter, LogOverviewAdapter.LogViewHolder expandStateHolder, TextView textView) {
        this.logEntry = logEntry;
        this.owner = logAdapter;
        this.stateHolder = expandStateHolder;
        this.expandIcon = textView;
    }

    @Override
    public final void onClick(View view) {
        LogOverviewAdapter.LogEntryInfo logEntry = this.logEntry;
        // With an entry, open its details keyed by its request id (the request's timestamp) and
        // skip the expand toggle.
        if (logEntry != null) {
            LogOverviewAdapter logAdapter = this.owner;
            Context context = logAdapter.getContext();
            Intent intent = new Intent(context, LogDetailsActivity.class);
            intent.putExtra("logEntryTimestamp", logEntry.getFilename());
            context.startActivity(intent);
            return;
        }
        LogOverviewAdapter.LogViewHolder expandStateHolder = this.stateHolder;
        AbstractTreeAdapter.TreeNode item = expandStateHolder.getNode();
        // A holder not yet bound to a node ignores the click.
        if (item != null) {
            item.setExpanded(!item.expanded);
            // Leaf nodes still have their flag toggled but keep their current icon.
            if (!item.getChildren().isEmpty()) {
                this.expandIcon.setCompoundDrawablesWithIntrinsicBounds(item.expanded ? R.drawable.haf_ic_collapse : R.drawable.haf_ic_expand, 0, 0, 0);
            }
        }
    }
}
