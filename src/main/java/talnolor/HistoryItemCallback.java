/*
 * Handles the answer to a yes/no prompt for a history item: yes calls the view's onDelete, and no
 * does nothing.
 */
package talnolor;

import de.talnolor.ui.history.view.HistoryItemView;

public final class HistoryItemCallback implements YesNoListener {
    public final HistoryItemView historyItemView;

    public HistoryItemCallback(HistoryItemView historyItemView) {
        this.historyItemView = historyItemView;
    }

    @Override
    public final void onAnswer(boolean yes) {
        if (yes) {
            this.historyItemView.onDelete();
        }
    }
}
