/*
 * Pushes each new list of journey subscriptions into the fragment's push section, together with
 * the view model's current selection.
 */
package talnolor;

import java.util.List;

public final class ListItemsObserver implements Observer2 {
    public final SubscriptionsFragment owner;

    public ListItemsObserver(SubscriptionsFragment subscriptionsFragment) {
        this.owner = subscriptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        SubscriptionsFragment subscriptionsFragment = this.owner;
        // The selection is read at the moment of each change, so the section always gets the list
        // and the selection together.
        subscriptionsFragment.journeyPushSection.setItems(list, subscriptionsFragment.subscriptionViewModel.selection);
    }
}
