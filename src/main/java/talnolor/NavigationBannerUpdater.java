/*
 * Listener callback that hides the live navigation banner while the app's current screen is a live
 * navigation map screen, and shows it otherwise.
 */
package talnolor;

import android.view.View;

import de.talnolor.main.TalnolorApp;
import de.talnolor.navigation.view.LiveNavigationBanner;

public final class NavigationBannerUpdater implements androidx.fragment.app.l.p {
    public final LiveNavigationBanner banner;
    public final TalnolorApp app;

    public NavigationBannerUpdater(LiveNavigationBanner banner, TalnolorApp app) {
        this.banner = banner;
        this.app = app;
    }

    @Override
    public final void a() {
        int defaultValue = LiveNavigationBanner.DEFAULT_VALUE;
        int visibility = View.VISIBLE;
        // The cast to NavigationState throws if the app's screen navigation is of another type.
        if (((NavigationState) app.getScreenNavigation()).getCurrentScreen() instanceof LiveNavigationMapScreen) {
            visibility = View.GONE;
        }
        this.banner.setVisibility(visibility);
    }
}
