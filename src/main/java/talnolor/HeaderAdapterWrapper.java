/*
 * Puts a run of header Views in front of another adapter's rows. Positions below the header count
 * are header rows, and every later position is shifted down by that count before it reaches the
 * wrapped adapter. Header rows get a reserved view type and a FrameLayout holder, and the header
 * View is moved into that holder on bind. An inner observer passes the wrapped adapter's change
 * notices on with the same shift, and it stays attached only while this wrapper has observers.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class HeaderAdapterWrapper<VH extends RecyclerView.c0> extends RecyclerView.e<RecyclerView.c0> {
    /**
     * Header Views in display order; entry i is shown at position i.
     */
    public final ArrayList headers;
    public final DataObserver observer;
    /**
     * Number of observers now registered on this wrapper; it decides when the inner observer is
     * attached or detached.
     */
    private int outsideObserverCount;
    public final RecyclerView.e<VH> wrappedAdapter;

    public final class DataObserver extends RecyclerView.g {
        @Override
        public final void a() {
            HeaderAdapterWrapper.this.notifyDataSetChanged();
        }

        @Override
        public final void b(final int n, final int n2) {
            // Wrapped positions are moved past the headers; with 2 headers, a change at wrapped
            // position 3 is reported at position 5.
            HeaderAdapterWrapper.this.notifyItemRangeChanged(n + HeaderAdapterWrapper.this.headers.size(), n2);
        }

        @Override
        public final void c(final int n, final int n2, final Object o) {
            HeaderAdapterWrapper.this.notifyItemRangeChanged(n + HeaderAdapterWrapper.this.headers.size(), n2, o);
        }

        @Override
        public final void d(final int n, final int n2) {
            HeaderAdapterWrapper.this.notifyItemRangeInserted(n + HeaderAdapterWrapper.this.headers.size(), n2);
        }

        @Override
        public final void e(final int n, final int n2) {
            // This callback is reported as a full data change rather than as a shifted range.
            HeaderAdapterWrapper.this.notifyDataSetChanged();
        }

        @Override
        public final void f(final int n, final int n2) {
            HeaderAdapterWrapper.this.notifyItemRangeRemoved(n + HeaderAdapterWrapper.this.headers.size(), n2);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.c0 {
        public final FrameLayout container;

        public HeaderViewHolder(FrameLayout frameLayout) {
            super((View)frameLayout);
            this.container = frameLayout;
        }
    }

    public HeaderAdapterWrapper(final RecyclerView.e<VH> wrappedAdapter) {
        this.headers = new ArrayList(1);
        this.wrappedAdapter = wrappedAdapter;
        this.observer = new DataObserver();
    }

    @Override
    public int getItemCount() {
        return this.headers.size() + this.wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(final int n) {
        // With 2 headers, position 1 gives -1 and is a header row; position 5 gives 3 and asks the
        // wrapped adapter for its type at 3.
        int n2 = n - this.headers.size();
        if (n2 < 0) {
            // Reserved type for header rows. The wrapped adapter must not use this value, or
            // onCreateViewHolder would build a header container for its rows.
            n2 = 4323;
        }
        else {
            n2 = this.wrappedAdapter.getItemViewType(n2);
        }
        return n2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.c0 holder, final int n) {
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder)holder;
            // For a header holder, n is also the header index, since header rows occupy the
            // positions below headers.size().
            final View view = (View)this.headers.get(n);
            final FrameLayout container = headerHolder.container;
            // A recycled holder can still contain the header it showed before, so the container is
            // emptied first.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // A View can have only one parent, and adding it while it is attached elsewhere
            // throws, so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        else {
            ((RecyclerView.e)this.wrappedAdapter).onBindViewHolder(holder, n - this.headers.size());
        }
    }

    @Override
    public RecyclerView.c0 onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        if (n != 4323) {
            return this.wrappedAdapter.onCreateViewHolder(viewGroup, n);
        }
        final FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        // -1 and -2 are Android's match-parent and wrap-content sizes: full width, height fitted
        // to the header.
        frameLayout.setLayoutParams(new RecyclerView.n(-1, -2));
        return (RecyclerView.c0)new HeaderViewHolder(frameLayout);
    }

    @Override
    public void registerAdapterDataObserver(final RecyclerView.g g) {
        // The inner observer is attached to the wrapped adapter when the first outside observer
        // registers here, and detached again when the last one unregisters.
        super.registerAdapterDataObserver(g);
        if (this.outsideObserverCount++ == 0) {
            this.wrappedAdapter.registerAdapterDataObserver((RecyclerView.g)this.observer);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(final RecyclerView.g g) {
        super.unregisterAdapterDataObserver(g);
        if (--this.outsideObserverCount == 0) {
            this.wrappedAdapter.unregisterAdapterDataObserver((RecyclerView.g)this.observer);
        }
    }
}
