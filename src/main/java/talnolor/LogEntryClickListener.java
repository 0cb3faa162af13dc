package talnolor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.app.debug.LogDetailsActivity;

/**
 * One listener serves two roles: opening a log entry's details, or toggling a tree item.
 */
public final class LogEntryClickListener implements View.OnClickListener {
    public final TextView expandIcon;
    public final LogAdapter owner;
    public final LogAdapter.LogEntry logEntry;
    public final LogAdapter.ExpandStateHolder stateHolder;

    public LogEntryClickListener(LogAdapter.LogEntry logEntry, LogAdapter logAdapter, LogAdapter.ExpandStateHolder expandStateHolder, TextView textView) {
        this.logEntry = logEntry;
        this.owner = logAdapter;
        this.stateHolder = expandStateHolder;
        this.expandIcon = textView;
    }

    @Override
    public final void onClick(View view) {
        LogAdapter.LogEntry logEntry = this.logEntry;
        // With an entry, open its details keyed by timestamp and skip the expand toggle.
        if (logEntry != null) {
            LogAdapter logAdapter = this.owner;
            Context context = logAdapter.context;
            Intent intent = new Intent(context, LogDetailsActivity.class);
            intent.putExtra("logEntryTimestamp", logEntry.timestamp);
            context.startActivity(intent);
            return;
        }
        LogAdapter.ExpandStateHolder expandStateHolder = this.stateHolder;
        LogTreeModel.ExpandedItem item = expandStateHolder.getExpandedItem();
        // No expanded item means the click is ignored.
        if (item != null) {
            item.setExpanded(!item.expanded);
            // Leaf items keep their icon; only items with children switch between collapse and
            // expand.
            if (!item.getChildren().isEmpty()) {
                this.expandIcon.setCompoundDrawablesWithIntrinsicBounds(item.expanded ? R.drawable.haf_ic_collapse : R.drawable.haf_ic_expand, 0, 0, 0);
            }
        }
    }
}
