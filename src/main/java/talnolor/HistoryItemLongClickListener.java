package talnolor;

import android.view.MenuInflater;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.ui.history.view.HistoryItemView;

/**
 * A long press on a history row opens its menu, anchored to the row, where the entry can be
 * deleted; rows whose entry may not be deleted open none.
 */
public final class HistoryItemLongClickListener implements View.OnLongClickListener {
    public final HistoryItemView<?> view;

    public HistoryItemLongClickListener(HistoryItemView<?> view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!view.deleteAllowed) {
            return false;
        }
        IconMenuPopup popup = new IconMenuPopup(view.getContext(), view);
        new MenuInflater(view.getContext()).inflate(R.menu.haf_history_item_menu, popup.menu);
        popup.onMenuItemClickListener = new HistoryItemMenuListener(view);
        popup.popupHelper.show();
        return true;
    }
}
