package talnolor;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of a CustomListView, which makes every item view at once and keeps none for reuse.
 * notifyDataSetChanged tells the list view that shows this adapter to build its items again.
 */
public abstract class BaseListAdapter {

    /** Set by CustomListView.setAdapter: rebuilds the list that shows this adapter. */
    public Runnable dataObserver;

    public abstract int getItemCount();

    public abstract View createItemView(ViewGroup parent, int position);

    /** A view above the items; null shows none. */
    public View createHeaderView(ViewGroup parent) {
        return null;
    }

    /** Shown instead of the items while there are none; null shows nothing. */
    public View createEmptyView(ViewGroup parent) {
        return null;
    }

    public final void notifyDataSetChanged() {
        Runnable observer = dataObserver;
        if (observer != null) {
            observer.run();
        }
    }
}
