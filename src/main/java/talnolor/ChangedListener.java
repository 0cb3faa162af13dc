/*
 * Observer that takes each changed value as a list and passes it, with the view model's current
 * selection, to the fragment's RSS section update.
 */
package talnolor;

import java.util.List;

public final class ChangedListener implements Observer2 {
    public final SubscriptionsFragment fragment;

    public ChangedListener(SubscriptionsFragment subscriptionsFragment) {
        this.fragment = subscriptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        subscriptionsFragment.rssSection.update(list, subscriptionsFragment.subscriptionViewModel.selection);
    }
}
