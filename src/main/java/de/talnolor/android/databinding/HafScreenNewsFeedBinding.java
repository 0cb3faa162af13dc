/*
 * Declares the typed binding for the haf_screen_news_feed layout. It exposes the layout's
 * SwipeRefreshLayout and holds three bindable variables, a NewsFeed model, an RssChannelViewModel
 * channel and Actions, whose setters a subclass must provide. The static inflate and bind methods
 * create the binding or attach it to an existing view through DataBindingUtil. The overloads
 * without a component fall back to DataBindingUtil's default component.
 */
package de.talnolor.android.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.NewsFeed;
import de.talnolor.ui.news.viewmodel.RssChannelViewModel;

public abstract class HafScreenNewsFeedBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshNewsItems;
    /**
     * The getters below return these fields as they stand, so a value set a moment ago is visible
     * here even before the views have been rebound.
     */
    @Bindable
    protected NewsFeed mModel;
    @Bindable
    protected RssChannelViewModel mChannel;
    @Bindable
    protected Actions mActions;
    /**
     * _localFieldCount tells the base class how many observable objects the subclass will
     * register.
     */
    protected HafScreenNewsFeedBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v4.widget.SwipeRefreshLayout swipeRefreshNewsItems
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefreshNewsItems = swipeRefreshNewsItems;
    }
    @Nullable
    public NewsFeed getModel() {
        return mModel;
    }
    public abstract void setModel(@Nullable NewsFeed model);
    @Nullable
    public RssChannelViewModel getChannel() {
        return mChannel;
    }
    public abstract void setChannel(@Nullable RssChannelViewModel channel);
    @Nullable
    public Actions getActions() {
        return mActions;
    }
    public abstract void setActions(@Nullable Actions actions);
    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HafScreenNewsFeedBinding>inflate(inflater, de.talnolor.android.rejseplanen.R.layout.haf_screen_news_feed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container.
        return android.databinding.DataBindingUtil.<HafScreenNewsFeedBinding>inflate(inflater, de.talnolor.android.rejseplanen.R.layout.haf_screen_news_feed, null, false, bindingComponent);
    }
    public static HafScreenNewsFeedBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HafScreenNewsFeedBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated from this layout; the layout id tells the library
        // which binding to build for it.
        return (HafScreenNewsFeedBinding) bind(bindingComponent, view, de.talnolor.android.rejseplanen.R.layout.haf_screen_news_feed);
    }
}
