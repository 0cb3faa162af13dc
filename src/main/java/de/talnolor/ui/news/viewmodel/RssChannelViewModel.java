/*
 * Exposes one RSS channel to data-bound views: name, description, image, subscription state and
 * accessibility texts. The channel can be swapped through setChannel, which fires change
 * notifications so bound views read it again. The subscribing flag marks a running subscription
 * change and is set from within this package.
 */
package de.talnolor.ui.news.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.rss.FeedItem;
import de.talnolor.data.rss.RssImage;
import de.talnolor.ui.view.DownloadCompleteListener;

public class RssChannelViewModel extends BaseObservable {
    final Context context;
    FeedItem channel;
    private boolean subscribing;
    private boolean header = false;
    
    public RssChannelViewModel(@NonNull Context context,
            @NonNull FeedItem channel) {
        this.context = context;
        this.channel = channel;
    }

    public String getName() {
        return channel.getTitle();
    }

    public String getDescription() {
        return channel.getDescription();
    }

    public FeedItem getChannel() {
        return channel;
    }

    public String getImageUrl() {
        RssImage imageObject = channel.getImage();
        // Returns null once a bitmap is loaded, so a URL is only handed out while the image still
        // has to be fetched. The preferred URL wins over the plain one.
        if (imageObject.getBitmap() != null) {
            return null;
        }

        return imageObject.getPreferredUrl() != null ? imageObject.getPreferredUrl() : imageObject.getUrl();
    }

    public Drawable getImage() {
        if (channel.getImage().getBitmap() != null) {
            return channel.getImage().getDrawable();
        }
        // Without a loaded bitmap, the inactive RSS menu icon stands in.
        return ContextCompat.getDrawable(context, R.drawable.haf_menu_rss_inactive);
    }

    public boolean isImageAvailable() {
        return channel.getImage().isAvailable();
    }

    public DownloadCompleteListener getDownloadCompleteListener() {
        return new ChannelDownloadListener(this);
    }

    public boolean isSubscribable() {
        // Both the channel's own flag and the global config flag must be set.
        return channel.isSubscribable()
                && MainConfig.getInstance().hasFlag(1 << 4);
    }

    @Bindable
    public boolean isSubscribed() {
        // Subscribed means a non-empty subscription id, the same test Actions.toggleSubscription
        // uses.
        return channel.getSubscriptionId().length() > 0;
    }

    @Bindable
    public String getAlarmStatusContentDescription() {
        if (isSubscribed()) {
            return context.getString(R.string.haf_descr_news_channel_alarm_on);
        } else {
            return context.getString(R.string.haf_descr_news_channel_alarm_off);
        }
    }

    void notifyChannelChanged() {
        // data binding property ids
        notifyPropertyChanged(11);
        notifyPropertyChanged(8);
        notifyPropertyChanged(93);
    }

    @Bindable
    public boolean isSubscribing() {
        return subscribing;
    }

    void setSubscribing(boolean subscribing) {
        this.subscribing = subscribing;
        notifyPropertyChanged(64);
    }

    public boolean hasUnreadMessages() {
        return channel.hasUnreadItems();
    }

    @Bindable
    public String getRSSChannelDescription() {
        // The unread and subscribed parts become empty strings when they do not apply, so the
        // format string always receives four arguments.
        return context.getString(R.string.haf_descr_news_channel_description,
                getName(),
                getDescription(),
                hasUnreadMessages() ? context.getString(R.string.haf_descr_push_new_messages_available) : "",
                isSubscribed() ? context.getString(R.string.haf_descr_news_subscribed) : "");
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        // No change notification is fired here, so changes made after binding are not pushed to
        // views.
        this.header = header;
    }

    public void setChannel(FeedItem channel) {
        this.channel = channel;
        notifyChannelChanged();
    }
}
