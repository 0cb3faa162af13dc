/*
 * Base for a bindable news feed that pairs a list adapter with an RSS loader and tracks whether a
 * load is running. load marks the feed as loading. It then hands the loader the adapter's load
 * parameter and a FeedLoadCallback holding this feed and the optional filter.
 */
package de.talnolor.ui.news.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.Nullable;

import de.talnolor.data.filter.NewsFilter;
import de.talnolor.data.rss.RssFeedLoader;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.news.adapter.NewsAdapter;

public abstract class AbstractNewsFeed<T> extends BaseObservable {

    final NewsAdapter<T> adapter;
    private boolean loading;
    private final RssFeedLoader<T> rssLoader;

    protected AbstractNewsFeed(NewsAdapter<T> adapter, RssFeedLoader<T> rssLoader) {
        this.adapter = adapter;
        this.rssLoader = rssLoader;
    }

    @Bindable
    public boolean isEmptyResult() {
        // Reports empty only once loading is over, so a feed with no items does not show as empty
        // while a load runs.
        return !loading && getNewsFeedAdapter().getItemCount() == 0;
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // data binding property ids
        notifyPropertyChanged(20);
        notifyPropertyChanged(24);
    }

    public CustomListAdapter getNewsFeedAdapter() {
        return adapter;
    }

    public void load() {
        load(null);
    }

    public void load(@Nullable NewsFilter filter) {
        setLoading(true);
        rssLoader.load(adapter.getLoadParameter(), new FeedLoadCallback(AbstractNewsFeed.this, filter));
    }
}
