package talnolor;

import android.app.Activity;

/**
 * Makes the fragment's TRM banner location the one the activity shows.
 */
public final class ShowNavigationBannerRunnable implements Runnable {
    public final TalnolorFragment fragment;
    public final Activity activity;

    public ShowNavigationBannerRunnable(TalnolorFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        TrmBannerHolder.banner = fragment.navigationBanner;
    }
}
