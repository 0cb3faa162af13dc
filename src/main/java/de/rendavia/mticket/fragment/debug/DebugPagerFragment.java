/*
 * Hosts a ViewPager of debug pages supplied by DebugPagerAdapter. The adapter uses the child
 * fragment manager, and the offscreen limit of PAGE_COUNT - 1 keeps every page created at once.
 * setupNavigation sets the information title, resets the toolbar and shows tabs. onStop hides the
 * tabs again, so they do not stay visible on other screens.
 */
package de.rendavia.mticket.fragment.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import de.rendavia.mticket.BaseFragment;
import de.tickeos.mobile.android.R;

public class DebugPagerFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_debug_pager, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.tickeos_debug_pager);

        // Uses the child fragment manager, so the page fragments belong to this fragment and are
        // removed together with it.
        DebugPagerAdapter pagerAdapter = new DebugPagerAdapter(getActivity(), getChildFragmentManager());
        // The limit counts pages kept on each side, so PAGE_COUNT - 1 keeps all pages alive: with
        // 3 pages the limit is 2, and no page is ever destroyed while swiping.
        viewPager.setOffscreenPageLimit(DebugPagerAdapter.PAGE_COUNT - 1);
        viewPager.setAdapter(pagerAdapter);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Undoes the showTabs call in setupNavigation before the screen stops.
        getNavigationController().hideTabs();
        super.onStop();
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setTitle(getString(R.string.headline_information));
        getNavigationController().resetToolbar();
        getNavigationController().showTabs();
    }

    @Override
    public boolean isAuthenticationRequired() {
        // The debug pager can be opened without a signed-in user.
        return false;
    }
}
