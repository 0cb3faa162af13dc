/*
 * Observes a Boolean and switches the location products adapter into or out of progress mode, then
 * refreshes its empty view to match the new mode.
 */
package talnolor;

import de.talnolor.utils.CoreUtilsKt;

public final class ToggleObserver2 implements Observer2 {
    public final LocationInfoFragment owner;

    public ToggleObserver2(LocationInfoFragment locationInfoFragment) {
        this.owner = locationInfoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        LocationProductsAdapter locationProductsAdapter = this.owner.productsAdapter;
        locationProductsAdapter.setProgressMode(CoreUtilsKt.isItTrue(bool));
        locationProductsAdapter.updateEmptyView();
    }
}
