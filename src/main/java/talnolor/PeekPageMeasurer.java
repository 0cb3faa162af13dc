/*
 * Makes a ViewPager2's height follow its pages while the user swipes. The shared scroll listener
 * is attached to whichever pager setViewPager receives. On every scroll callback it measures the
 * current and next page views and sets the pager height partway between the two, according to the
 * scroll offset.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PeekPageMeasurer {
    /**
     * One listener instance is kept, so the same object can be unregistered when the pager is
     * replaced.
     */
    public final PeekPageScrollListener pageChangeListener = new PeekPageScrollListener();
    public ViewPager2 viewPager;

    /** The pager whose height follows its pages while it scrolls. */
    public final void setViewPager(ViewPager2 pager) {
        // Unregistering first stops a replaced pager from still resizing through this listener.
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        this.viewPager = pager;
        if (pager != null) {
            pager.registerOnPageChangeCallback(pageChangeListener);
        }
    }

    // Interpolates the pager height between the current and the next page while scrolling.
    public final class PeekPageScrollListener extends ViewPager2.OnPageChangeCallback {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The field is read on every callback, so after setViewPager(null) all the steps below
            // are skipped.
            ViewGroup pager = PeekPageMeasurer.this.viewPager;
            View firstChild = pager != null ? pager.getChildAt(0) : null;
            // Resizing needs the pager's first child to be its RecyclerView with a
            // LinearLayoutManager; otherwise nothing changes.
            RecyclerView recyclerView = firstChild instanceof RecyclerView ? (RecyclerView) firstChild : null;
            RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            View currentPage;
            // Nothing happens while the current page has no laid-out view.
            if (linearLayoutManager != null && (currentPage = linearLayoutManager.findViewByPosition(position)) != null) {
                View nextPage = linearLayoutManager.findViewByPosition(position + 1);
                ViewPager2 viewPager2 = PeekPageMeasurer.this.viewPager;
                if (viewPager2 == null) {
                    return;
                }
                // The page's current width is fixed with EXACTLY (1073741824) and the height left
                // UNSPECIFIED (0), so the measured height is the page's natural content height.
                currentPage.measure(View.MeasureSpec.makeMeasureSpec(currentPage.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                int startPageHeight = currentPage.getMeasuredHeight();
                ViewGroup.LayoutParams params = viewPager2.getLayoutParams();
                // On the last page there is no next view, so the height is just the current
                // page's.
                if (nextPage != null) {
                    nextPage.measure(View.MeasureSpec.makeMeasureSpec(nextPage.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                    int endPageHeight = nextPage.getMeasuredHeight();
                    // The height is a linear blend. For example, heights 200 and 400 at offset
                    // 0.25 give 200 + (int)(200 × 0.25) = 250, and the cast truncates toward zero.
                    startPageHeight += (int) ((endPageHeight - startPageHeight) * positionOffset);
                }
                // The pager's own params object is changed and then set again, so the new height
                // takes effect.
                params.height = startPageHeight;
                viewPager2.setLayoutParams(params);
                viewPager2.invalidate();
            }
        }
    }
}
