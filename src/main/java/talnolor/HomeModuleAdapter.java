package talnolor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.home.view.HomeModuleCaptionView;
import de.talnolor.home.view.HomeModuleRssView;
import de.talnolor.home.view.LocationListener2;
import de.talnolor.positioning.LocationPositioning;
import de.talnolor.utils.TalnolorTextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter whose rows are the prebuilt views list; count and item come only from that list.
 */
public final class HomeModuleAdapter extends BaseListAdapter {
    public final FragmentActivity activity;
    public final HomeFragment fragment;
    public List<HomeModuleItem> items;
    public final TalnolorViewNavigation navigation;
    public final OneFieldSearchController searchController;
    public final ArrayList views = new ArrayList<>();

    public static final class HomeModuleConfig implements Serializable {
        public int captionResId;
        public String title;
    }

    public HomeModuleAdapter(FragmentActivity fragmentManager2, TalnolorViewNavigation talnolorViewNavigation, HomeFragment fragment2) {
        this.activity = fragmentManager2;
        this.navigation = talnolorViewNavigation;
        this.fragment = fragment2;
        this.searchController = new OneFieldSearchController(fragmentManager2, talnolorViewNavigation, fragment2);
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
        // 8 is View.GONE.
        if (!z10 && homeModuleCaptionView != null) {
            homeModuleCaptionView.setVisibility(8);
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

    @Override
    public final int getItemCount() {
        return this.views.size();
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int i10) {
        return (View) this.views.get(i10);
    }

    /**
     * Only views implementing HomeModuleBindable are refreshed; other views are skipped.
     */
    public final void refresh() {
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            if (view instanceof HomeModuleBindable) {
                ((HomeModuleBindable) view).refresh();
            }
        }
    }

    /**
     * Passes the position only to views that listen for location.
     */
    public final void updatePosition(LocationPositioning locationPositioning, LocationListener2.LocationStatus locationStatus, boolean z10) {
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            if (view instanceof LocationListener2) {
                ((LocationListener2) view).onLocationUpdate(locationPositioning, locationStatus, z10);
            }
        }
    }
}
