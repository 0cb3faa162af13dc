/*
 * Base for home modules that page content with a ViewPager2 and a TabLayout. setupPager inflates
 * the layout and finds both views; until it runs, pager stays null and every method here does
 * nothing. attachAdapter links the tabs to the pager through a TabLayoutMediator.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import talnolor.NoOpTabConfigurator;
import talnolor.PageChangeCallback;

public abstract class HomeModulePagerView extends HomeModuleView {
    public static final int TYPE = 0;

    public ViewPager2 pager;
    public TabLayout tabLayout;
    /**
     * Kept so the previous mediator can be detached before a new one is attached; otherwise two
     * mediators would drive the same tabs.
     */
    private TabLayoutMediator tabLayoutMediator;

    public HomeModulePagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void resetPosition(boolean force) {
        // Only a forced reset moves to page 0; with force false nothing changes.
        if (pager != null && force) {
            pager.setCurrentItem(0);
        }
    }

    public final void attachAdapter(RecyclerView.Adapter<?> adapter) {
        if (pager != null) {
            pager.setAdapter(adapter);
            if (tabLayoutMediator != null) {
                tabLayoutMediator.detach();
            }
            // autoRefresh false means the tabs are not rebuilt on later adapter data changes, only
            // on the next attachAdapter call.
            tabLayoutMediator = new TabLayoutMediator(tabLayout, pager, false, new NoOpTabConfigurator());
            tabLayoutMediator.attach();
        }
    }

    public final void setPagerVisible(boolean isVisible) {
        if (pager != null) {
            pager.setVisibility(isVisible ? VISIBLE : GONE);
            // The tabs become INVISIBLE rather than GONE so they keep their space; tabLayout is
            // assumed present whenever pager is.
            tabLayout.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        }
    }

    public final void setupPager(int layoutId, int viewPagerId, int tabLayoutId) {
        inflateLayout(layoutId);
        pager = findViewById(viewPagerId);
        tabLayout = findViewById(tabLayoutId);

        if (pager != null) {
            pager.registerOnPageChangeCallback(new PageChangeCallback(this));
        }
    }
}
