package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisableableViewPager extends ViewPager {
    /**
     * True by default; when false, swipes are swallowed and plain setCurrentItem calls do nothing.
     */
    public boolean pagingEnabled;

    public DisableableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        pagingEnabled = true;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging off, touches are never intercepted, so children still get them.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            // Returns true so the pager consumes the event without passing it to ViewPager
            // scrolling.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setCurrentItem(int item) {
        // Programmatic page changes are ignored while paging is off; use
        // setCurrentItemIgnoreDisabled to force one.
        if (pagingEnabled) {
            super.setCurrentItem(item);
        }
    }

    /**
     * Sets the current item to the given pager index. This method ignores the enabled state
     * of paging.
     *
     * @param item the target index
     */
    public void setCurrentItemIgnoreDisabled(int item) {
        super.setCurrentItem(item);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    /**
     * Sets the current item to the given pager index. This method ignores the enabled state
     * of paging.
     *
     * @param item         the target index
     * @param smoothScroll smooth or direkt jump to the target index
     */
    public void setCurrentItemIgnoreDisabled(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (pagingEnabled) {
            super.setCurrentItem(item, smoothScroll);
        }
    }
}
