/*
 * Declares the typed binding for the haf_screen_news_feed_list layout, exposing its
 * SwipeRefreshLayout and one bindable NewsFeedList model whose setter a subclass must provide. The
 * static inflate and bind methods create the binding or attach it to an existing view through
 * DataBindingUtil. Overloads without a component use DataBindingUtil's default component.
 */
package de.talnolor.android.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.ui.news.viewmodel.NewsFeedList;

public abstract class HafScreenNewsFeedListBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshNews;
    /**
     * getModel returns this field as it stands, so it reflects the last setModel call even before
     * the views are rebound.
     */
    @Bindable
    protected NewsFeedList mModel;
    /**
     * _localFieldCount tells the base class how many observable objects the subclass will
     * register.
     */
    protected HafScreenNewsFeedListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v4.widget.SwipeRefreshLayout swipeRefreshNews
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefreshNews = swipeRefreshNews;
    }
    @Nullable
    public NewsFeedList getModel() {
        return mModel;
    }
    public abstract void setModel(@Nullable NewsFeedList model);
    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HafScreenNewsFeedListBinding>inflate(inflater, de.talnolor.android.rejseplanen.R.layout.haf_screen_news_feed_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view.
        return android.databinding.DataBindingUtil.<HafScreenNewsFeedListBinding>inflate(inflater, de.talnolor.android.rejseplanen.R.layout.haf_screen_news_feed_list, null, false, bindingComponent);
    }
    public static HafScreenNewsFeedListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HafScreenNewsFeedListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout; the layout id selects which binding the
        // library builds for it.
        return (HafScreenNewsFeedListBinding) bind(bindingComponent, view, de.talnolor.android.rejseplanen.R.layout.haf_screen_news_feed_list);
    }
}
