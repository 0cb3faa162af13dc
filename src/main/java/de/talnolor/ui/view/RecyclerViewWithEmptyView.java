/*
 * Swaps a RecyclerView for a separate empty view when its adapter has no items. It registers one
 * AdapterDataObserver on whichever adapter is set and recomputes isEmpty from getItemCount in that
 * observer's onChanged. Only onChanged is overridden, so item-range notifications leave the empty
 * state as it was until the next full change or setAdapter call.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Zeigt im Gegensatz zu {@link androidx.recyclerview.widget.RecyclerView} einen {@link #setEmptyView emptyView} an,
 * wenn der Adapter {@link RecyclerView.Adapter#getItemCount leer} ist.
 */
public class RecyclerViewWithEmptyView extends RecyclerView {

    /**
     * Cached from the last onChanged; updateEmptyViewVisibility reads this value instead of asking
     * the adapter.
     */
    public boolean isEmpty;
    public View emptyView;
    public boolean hideRecyclerViewWhenEmpty = true;
    public boolean emptyViewEnabled = true;

    public RecyclerViewWithEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * emptyView has to be set before this runs, because a null value throws. setEmptyViewEnabled
     * checks for it before calling this.
     */
    public final void updateEmptyViewVisibility() {
        if (emptyViewEnabled && isEmpty) {
            emptyView.setVisibility(View.VISIBLE);

            if (hideRecyclerViewWhenEmpty) {
                setVisibility(GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            setVisibility(VISIBLE);
        }
    }


    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unregistered first so its later changes no longer toggle the empty
        // view.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        // Syncs visibility at once for the new adapter; with a null adapter or no empty view this
        // call does nothing.
        adapterDataObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        // Visibility is not updated here; it follows on the next setAdapter or full data change.
        this.emptyView = emptyView;
    }

    public void setEmptyViewEnabled(boolean enabled) {
        if (emptyViewEnabled != enabled) {
            emptyViewEnabled = enabled;
            if (emptyView != null) {
                updateEmptyViewVisibility();
            }
        }
    }

    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                isEmpty = adapter.getItemCount() == 0;
                updateEmptyViewVisibility();
            }
        }
    };

    /**
     * Takes effect only on the next visibility update and does not re-evaluate by itself.
     */
    public void setHideRecyclerViewWhenEmpty(boolean hideRecyclerViewWhenEmpty) {
        this.hideRecyclerViewWhenEmpty = hideRecyclerViewWhenEmpty;
    }

}
