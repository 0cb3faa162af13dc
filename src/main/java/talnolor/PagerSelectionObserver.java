/*
 * Moves a ViewPager2 to the page index an observed value reports, hiding the soft keyboard first.
 * Null, negative or out-of-range values are ignored; with 3 pages, for example, only 0, 1 and 2
 * change the page.
 */
package talnolor;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import de.talnolor.utils.AppUtils;

public final class PagerSelectionObserver implements Observer2 {
    public final PagerFragment fragment;
    public final PageAdapter dataSource;
    public final ViewPager2 viewPager;

    public PagerSelectionObserver(PagerFragment pagerFragment, PageAdapter pageAdapter, ViewPager2 viewPager2) {
        this.fragment = pagerFragment;
        this.dataSource = pageAdapter;
        this.viewPager = viewPager2;
    }

    @Override
    public final void onChanged(Object obj) {
        PagerFragment pagerFragment = this.fragment;
        // Dereferences the fragment so a null reference fails here.
        pagerFragment.getClass();
        Integer num = (Integer) obj;
        PageAdapter pageAdapter = this.dataSource;
        if (num == null || num.intValue() < 0 || num.intValue() >= pageAdapter.pages.size()) {
            return;
        }
        // requireContext throws if the fragment is not attached, so values must arrive while it is
        // attached.
        Context requireContext = pagerFragment.requireContext();
        ViewPager2 viewPager2 = this.viewPager;
        AppUtils.hideKeyboard(requireContext, viewPager2);
        viewPager2.setCurrentItem(num.intValue());
    }
}
