package talnolor;

import android.view.View;

import de.talnolor.ui.history.view.HistoryItemView;

/**
 * The favourite button of a history row: the row flips its entry's favourite state in
 * onSwipeFinished, which gets the button.
 */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryItemView<?> view;

    public HistoryItemClickListener(HistoryItemView<?> view) {
        this.view = view;
    }

    @Override
    public void onClick(View button) {
        view.onSwipeFinished(button);
    }
}
