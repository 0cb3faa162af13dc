/*
 * Reacts to a new product mask on the station table. It pushes the mask to the filter bar and
 * selection view, switches the filter menu icon between active and plain, and asks the activity to
 * rebuild its options menu.
 */
package talnolor;

import de.talnolor.android.R;

public final class ProductFilterObserver implements Observer {
    public final StationTableFragment fragment;

    public ProductFilterObserver(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        ProductMask mask = (ProductMask) object;
        StationTableFragment fragment = this.fragment;
        // A null mask falls back to ProductMask.getDefault(), so both views always receive a
        // non-null mask.
        if (mask == null) {
            boolean enabled = StationTableFragment.productFilterEnabled;
            mask = ProductMask.getDefault();
        }
        fragment.productFilterBar.setSelectedProducts(mask);
        fragment.productSelectionView.setSelectedProducts(mask);
        boolean filtering = mask.isFiltering();
        ActionMenuItem menuItem = fragment.filterMenuItem;
        // The menu item may not exist yet. In that case only the menu invalidation below runs.
        if (menuItem != null) {
            // The active icon is shown only when the mask reports that it is filtering.
            if (filtering) {
                menuItem.setIconResId(R.drawable.haf_action_stationtable_filter_active);
            } else {
                menuItem.setIconResId(R.drawable.haf_action_stationtable_filter);
            }
        }
        // Invalidating makes the activity rebuild its options menu, so the icon change becomes
        // visible.
        fragment.requireActivity().invalidateOptionsMenu();
    }
}
