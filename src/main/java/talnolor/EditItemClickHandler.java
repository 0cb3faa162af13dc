package talnolor;

import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.ui.takemethere.view.TakeMeThereItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

/**
 * The items' edit listener: hands the item to the edit listener the bar's screen set.
 */
public final class EditItemClickHandler implements TakeMeThereItemView.EditItemClickListener {
    public final TakeMeThereView view;

    public EditItemClickHandler(TakeMeThereView view) {
        this.view = view;
    }

    @Override
    public void onEditItemClick(SmartLocationCandidate candidate) {
        if (view.editItemClickListener != null) {
            view.editItemClickListener.onEditItemClick(candidate);
        }
    }
}
