package talnolor;

import androidx.viewpager2.widget.ViewPager2;

import de.talnolor.home.view.HomeModulePagerView;

/**
 * The page change callback of a paged home module: a page the user drags to counts as a use of
 * the module.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final HomeModulePagerView view;

    public PageChangeCallback(HomeModulePagerView view) {
        this.view = view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            view.trackModuleClick();
        }
    }
}
