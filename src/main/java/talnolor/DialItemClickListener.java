package talnolor;

import android.view.View;

import de.talnolor.ui.view.DialTakeMeThereItemView;

/** A click on a place of the dial hands the place (null for an empty slot) to the adapter's listener. */
public final class DialItemClickListener implements View.OnClickListener {
    public final DialItemAdapter adapter;

    public DialItemClickListener(DialItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null && view instanceof DialTakeMeThereItemView) {
            adapter.listener.onItemClick(((DialTakeMeThereItemView) view).item);
        }
    }
}
