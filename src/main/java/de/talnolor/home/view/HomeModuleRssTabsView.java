package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;

import talnolor.FragmentNavigator;
import talnolor.HomeModuleRssFactory;
import talnolor.TabEntry;

import java.util.List;

/**
 * The news module of tabs: one tab for each configured news feed.
 */
public class HomeModuleRssTabsView extends HomeModuleTabsView {

    public HomeModuleRssTabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds the tab of the feed configured under HOME_MODULE_RSS_FEED_index, titled with its caption
     * and showing the feed without a caption of its own.
     */
    public final void addRssTab(int index, String tag, List<TabEntry> tabs) {
        HomeModuleRssFactory.HomeModuleConfig config = HomeModuleRssFactory.loadConfig(index, getContext());
        HomeModuleRssView view = HomeModuleRssFactory.createRssView(getContext(),
                FragmentNavigator.of(parentFragmentRef), config, false);
        CharSequence title = config.captionResId > 0 ? getContext().getText(config.captionResId) : config.title;
        tabs.add(new TabEntry(tag, title, view));
    }
}
