/*
 * Hosts a ViewPager whose pages come from ProductListPagerAdapter, which is built from the
 * activity, the child fragment manager and this fragment's arguments. When the fragment starts,
 * navigation switches to pager mode.
 */
package de.rendavia.mticket.buyticket.productlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import de.rendavia.mticket.BaseCartFragment;
import de.tickeos.mobile.android.R;

public class ProductListPagerFragment extends BaseCartFragment {

    public ViewPager pager;
    public ProductListPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_productlist_pager, container, false);

        pager = (ViewPager) rootView.findViewById(R.id.tickeos_productlist_pager);
        adapter = new ProductListPagerAdapter(this.getActivity(), this.getChildFragmentManager(), this.getArguments());

        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);


        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getNavigationController().setupPagerNavigation();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

}
