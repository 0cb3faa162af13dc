/*
 * Runs against the shared TRM banner holder and hides the activity's top and bottom banner
 * containers when the fragment's banner is the one currently held.
 */
package talnolor;

import android.app.Activity;
import android.view.View;

import de.talnolor.android.R;

/**
 * Hides the activity's TRM banner containers if they show the fragment's banner.
 */
public final class HideNavigationBannerRunnable implements Runnable {
    public final TalnolorFragment fragment;
    public final Activity activity;

    public HideNavigationBannerRunnable(TalnolorFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The holder is shared with other fragments, so a banner that belongs to another fragment
        // is left in place.
        if (TrmBannerHolder.banner != fragment.navigationBanner) {
            return;
        }
        TrmBannerHolder.banner = null;
        for (int id : new int[]{R.id.trm_main_container_top, R.id.trm_main_container_bottom}) {
            View container = activity.findViewById(id);
            // A layout may lack either container, so each one is hidden only if it is found.
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    }
}
