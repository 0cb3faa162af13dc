/*
 * Sets the window to full brightness while the last page of a ticket pager is selected, and hands
 * brightness back to the system on any other page. count must equal the pager's page count for the
 * last page to be found.
 */
package de.rendavia.mticket.ticket.pager;

import android.app.Activity;
import android.view.WindowManager;
import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the screen bright while the code page of a ticket is shown.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final Activity activity;
    private final int count;

    public PageChangeListener(Activity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // With count 2, position 1 gives 1f and position 0 gives no override. With count 1 the
        // only page never brightens, because a one-page ticket has no code page.
        params.screenBrightness = count > 1 && position == count - 1 ? 1f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
