/*
 * Builds the two pages of the debug pager by position, making a new fragment each time one is
 * requested.
 */
package de.rendavia.mticket.fragment.debug;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.rendavia.mticket.fragment.debug.invocation.InvocationListFragment;

/**
 * The pages of the debug screen: the app information and the logged calls.
 */
public class DebugPagerAdapter extends FragmentPagerAdapter {

    public static final int PAGE_COUNT = 2;

    public DebugPagerAdapter(Context context, FragmentManager fragmentManager) {
        // Only the page on screen reaches the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the app information. Any other position, which PAGE_COUNT limits to 1, is
        // the call list.
        return position == 0 ? new AppInfoFragment() : new InvocationListFragment();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
