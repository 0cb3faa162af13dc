/*
 * Feeds a ViewPager2 with exactly one page whose fragment comes from the given FragmentFactory, so
 * each home module pager shows one embedded fragment.
 */
package de.talnolor.home.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class HomeModuleFragmentAdapter extends FragmentStateAdapter {
	public final HomeModuleFragmentSetup.FragmentFactory factory;

	public HomeModuleFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, HomeModuleFragmentSetup.FragmentFactory factory) {
		super(fragmentManager, lifecycle);
		this.factory = factory;
	}

	@Override
	public Fragment createFragment(int position) {
		return factory.createFragment();
	}

	@Override
	public int getItemCount() {
		return 1;
	}
}
