package talnolor;

import android.view.View;

import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.ui.takemethere.view.TakeMeThereItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

/**
 * The items' click listener: a complete item goes to the bar's item listener, an empty or
 * incomplete one (such as the add slot) to its edit listener.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final TakeMeThereView view;

    public ItemClickHandler(TakeMeThereView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!(v instanceof TakeMeThereItemView)) {
            return;
        }
        SmartLocationCandidate candidate = ((TakeMeThereItemView) v).candidate;
        if (candidate == null) {
            return;
        }
        if (candidate.isComplete()) {
            if (view.itemClickListener != null) {
                view.itemClickListener.onItemClick(v, candidate);
            }
        } else if (view.editItemClickListener != null) {
            view.editItemClickListener.onEditItemClick(candidate);
        }
    }
}
