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

    public static final class HomeModuleConfig implements Serializable {
        public int captionResId;
        public String title;
    }

    /**
     * Builds an RSS module view. Here title is the feed URL, and the caption is hidden when
     * refresh is not allowed.
     */
    public static HomeModuleRssView createRssView(Context context, TalnolorViewNavigation talnolorViewNavigation, HomeModuleConfig homeModuleConfig, boolean z10) {
        HomeModuleRssView homeModuleRssView = new HomeModuleRssView(context);
        String str = homeModuleConfig.title;
        int i10 = homeModuleConfig.captionResId;
        homeModuleRssView.rssAdapter.setListener(new RssLinkClickListener(homeModuleRssView, talnolorViewNavigation));
        homeModuleRssView.url = str;
        homeModuleRssView.captionResId = i10;
        homeModuleRssView.refreshAllowed = z10;
        // A resource id of 0 or less means no caption text.
        homeModuleRssView.setCaption(i10 > 0 ? homeModuleRssView.getContext().getText(i10) : null);
        HomeModuleCaptionView homeModuleCaptionView = (HomeModuleCaptionView) homeModuleRssView.findViewById(R.id.home_module_caption_view);
        if (!z10 && homeModuleCaptionView != null) {
            homeModuleCaptionView.setVisibility(View.GONE);
        }
        return homeModuleRssView;
    }

    /**
     * Reads "HOME_MODULE_RSS_FEED_<n>" as [url, captionName]; with fewer than two entries the
     * config stays empty, with a null title and captionResId 0.
     */
    public static HomeModuleConfig loadConfig(int i10, Context context) {
        FeatureFlags featureFlags = MainConfig.featureFlags;
        HomeModuleConfig homeModuleConfig = new HomeModuleConfig();
        String[] e = featureFlags.getStringArray("HOME_MODULE_RSS_FEED_" + i10, "");
        if (e.length > 1) {
            homeModuleConfig.title = e[0];
            homeModuleConfig.captionResId = TalnolorTextUtils.getResourceStringId(context, e[1]);
        }
        return homeModuleConfig;
    }
}
