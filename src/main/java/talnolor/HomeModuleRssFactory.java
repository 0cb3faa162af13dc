/*
 * Builds the news modules of the home screen. loadConfig reads the string array
 * HOME_MODULE_RSS_FEED_n into a HomeModuleConfig: the feed URL and a caption resource.
 * createRssView then turns that config into a HomeModuleRssView, so it is called second.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.home.view.HomeModuleCaptionView;
import de.talnolor.home.view.HomeModuleRssView;
import de.talnolor.utils.TalnolorTextUtils;

import java.io.Serializable;

/**
 * The news modules' views, built from their configuration HOME_MODULE_RSS_FEED_n (moved here from
 * HomeModuleAdapter, so that they are built without the adapter's one-field search).
 */
public final class HomeModuleRssFactory {

    /**
     * title holds the feed URL, not a caption. Any captionResId of zero or less gives the view no
     * caption.
     */
    public static final class HomeModuleConfig implements Serializable {
        public int captionResId;
        public String title;
    }

    public static HomeModuleRssView createRssView(Context context, TalnolorViewNavigation talnolorViewNavigation, HomeModuleConfig homeModuleConfig, boolean refreshAllowed) {
        HomeModuleRssView homeModuleRssView = new HomeModuleRssView(context);
        String url = homeModuleConfig.title;
        int captionResId = homeModuleConfig.captionResId;
        // Taps on a feed entry go through RssLinkClickListener, which gets the screen navigation.
        homeModuleRssView.rssAdapter.setListener(new RssLinkClickListener(homeModuleRssView, talnolorViewNavigation));
        homeModuleRssView.url = url;
        homeModuleRssView.captionResId = captionResId;
        homeModuleRssView.refreshAllowed = refreshAllowed;
        homeModuleRssView.setCaption(captionResId > 0 ? homeModuleRssView.getContext().getText(captionResId) : null);
        HomeModuleCaptionView homeModuleCaptionView = (HomeModuleCaptionView) homeModuleRssView.findViewById(R.id.home_module_caption_view);
        // When refreshAllowed is false, the caption view is hidden. A layout without a caption
        // view is skipped.
        if (!refreshAllowed && homeModuleCaptionView != null) {
            homeModuleCaptionView.setVisibility(View.GONE);
        }
        return homeModuleRssView;
    }

    public static HomeModuleConfig loadConfig(int index, Context context) {
        FeatureFlags featureFlags = MainConfig.featureFlags;
        HomeModuleConfig homeModuleConfig = new HomeModuleConfig();
        String[] entries = featureFlags.getStringArray("HOME_MODULE_RSS_FEED_" + index, "");
        // An array with fewer than two entries leaves title null and captionResId 0. Any entries
        // after the second are ignored.
        if (entries.length > 1) {
            homeModuleConfig.title = entries[0];
            homeModuleConfig.captionResId = TalnolorTextUtils.getResourceStringId(context, entries[1]);
        }
        return homeModuleConfig;
    }
}
