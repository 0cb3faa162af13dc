/*
 * A pull-to-refresh listener that asks the subscriptions fragment's push view model to reload
 * data.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SubscriptionsFragment fragment;

    public FragmentRefreshListener(SubscriptionsFragment subscriptionsFragment) {
        this.fragment = subscriptionsFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the refresh fires.
        this.fragment.pushViewModel.refresh(this.fragment.requireContext());
    }
}
