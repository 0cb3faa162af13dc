/*
 * Swipe listener that deletes its history item. The swiped view argument is not consulted, so any
 * swipe triggers the delete.
 */
package talnolor;

import android.view.View;

import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.view.HorizontalSwipeLayout;

public final class HistoryItemSwipeListener implements HorizontalSwipeLayout.SwipeListener {
    public final HistoryItemView item;

    public HistoryItemSwipeListener(HistoryItemView item) {
        this.item = item;
    }

    @Override
    public final void onSwiped(View view) {
        this.item.onDelete();
    }
}
