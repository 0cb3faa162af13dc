/*
 * On click, adds the connection to the screen's history and then enables the save button on the
 * screen's quick-action view.
 */
package talnolor;

import android.view.View;

import de.talnolor.ui.view.QuickactionView;

public final class QuickactionClickListener implements android.view.View.OnClickListener {

    public final ConnectionDetailsScreen state;
    public final Connection item;

    /**
     * Arguments come in the opposite order to the fields: the connection first, then the screen.
     */
    public QuickactionClickListener(Connection connection, ConnectionDetailsScreen connectiondetailsscreen) {
        state = connectiondetailsscreen;
        item = connection;
    }

    @Override
    public final void onClick(View view) {
        ConnectionDetailsScreen connectiondetailsscreen = state;
        connectiondetailsscreen.addToHistory(item);
        QuickactionView quickactionview = connectiondetailsscreen.quickactions;
        // The quick-action view may be absent; in that case only the history is updated.
        if (quickactionview != null)
            quickactionview.setSaveButtonState(true);
    }
}
