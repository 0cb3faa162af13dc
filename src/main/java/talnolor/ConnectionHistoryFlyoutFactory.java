/*
 * Inflates the connection history flyout content on each invoke, attaches the view model's adapter
 * to the history list inside it, stores that list on the view model and returns the inflated root.
 */
package talnolor;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class ConnectionHistoryFlyoutFactory implements Function0 {
    public final FragmentActivity context;
    public final HistoryFlyout viewModel;

    public ConnectionHistoryFlyoutFactory(FragmentActivity gVar, HistoryFlyout historyFlyout) {
        this.context = gVar;
        this.viewModel = historyFlyout;
    }

    @Override
    public final Object invoke() {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(this.context);
        HistoryFlyout historyFlyout = this.viewModel;
        // A null parent leaves the inflated root unattached, for the caller of invoke to place in
        // a container.
        View viewInflate = layoutInflaterFrom.inflate(de.talnolor.android.R.layout.connection_history_flyout_content, null);
        RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(de.talnolor.android.R.id.connection_history_flyout_history_list);
        recyclerView.setAdapter(historyFlyout.adapter);
        historyFlyout.recyclerView = recyclerView;
        return viewInflate;
    }
}
