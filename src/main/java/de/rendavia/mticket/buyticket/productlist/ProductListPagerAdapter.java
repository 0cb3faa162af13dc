/*
 * Supplies the two tabs of the product list screen: page 0 is a ProductListFragment and page 1 a
 * FavoriteListFragment. Each page receives the entries of the same arguments bundle, and its tab
 * title is a localized string.
 */
package de.rendavia.mticket.buyticket.productlist;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.rendavia.mticket.BaseFragment;
import de.tickeos.mobile.android.R;

/**
 * The pages of the product list screen: the catalogue and the favourites.
 */
public class ProductListPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final Bundle arguments;

    public ProductListPagerAdapter(Context context, FragmentManager fragmentManager, Bundle arguments) {
        // Only the page on screen is moved to the resumed state; its neighbours stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.arguments = arguments;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the favourites page; the fragment manager calls getItem
        // only for a page it does not hold yet.
        BaseFragment fragment = position == 0 ? new ProductListFragment() : new FavoriteListFragment();
        if (arguments != null) {
            // Adds the screen's arguments to the fragment's own arguments; with null arguments the
            // fragment's own are left as they are.
            fragment.initArguments().putAll(arguments);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the two cases handled in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.headline_product : R.string.eos_favorites);
    }
}
