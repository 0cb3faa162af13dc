/*
 * Handles a history row's popup menu. Only the delete item is consumed: it opens a ConfirmDialog
 * and hands the view to a HistoryItemCallback. Other items return false and stay unhandled here.
 */
package talnolor;

import android.view.MenuItem;

import de.talnolor.android.R;
import de.talnolor.ui.history.view.HistoryItemView;

public final class HistoryItemMenuListener implements IconMenuPopup.OnMenuItemClickListener {
    public final HistoryItemView view;

    public HistoryItemMenuListener(HistoryItemView itemView) {
        view = itemView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled;
        HistoryItemView view = this.view;
        if (menuItem.getItemId() == R.id.button_delete_history_item) {
            handled = true;
            ConfirmDialog dialog = new ConfirmDialog(R.string.haf_delete_history_item_confirm, view.getContext());
            dialog.show(new HistoryItemCallback(view));
        } else {
            handled = false;
        }
        return handled;
    }
}
