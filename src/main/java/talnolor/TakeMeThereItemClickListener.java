package talnolor;

import android.view.View;

import de.talnolor.ui.takemethere.view.TakeMeThereItemView;

/**
 * The item's own click listener: hands the click to the listener set on the item.
 */
public final class TakeMeThereItemClickListener implements View.OnClickListener {
    public final TakeMeThereItemView view;

    public TakeMeThereItemClickListener(TakeMeThereItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.onClickListener != null) {
            view.onClickListener.onClick(view);
        }
    }
}
