/*
 * Without a candidate or an edit listener it returns false, leaving the long press unconsumed.
 * Otherwise it hands the candidate to the edit listener and returns true, consuming the press.
 */
package talnolor;

import android.view.View;

import de.talnolor.ui.takemethere.view.TakeMeThereItemView;

/**
 * A long press on an item opens its editing.
 */
public final class TakeMeThereItemLongClickListener implements View.OnLongClickListener {
    public final TakeMeThereItemView view;

    public TakeMeThereItemLongClickListener(TakeMeThereItemView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        if (view.candidate == null || view.editItemClickListener == null) {
            return false;
        }
        view.editItemClickListener.onEditItemClick(view.candidate);
        return true;
    }
}
