/*
 * Builds one combined message history from the stored push subscriptions and, when a config flag
 * allows it, from stored RSS feed histories, and exposes it to a data-bound screen with swipe
 * refresh. update starts a background GlobalMessageLoader guarded by the updating flag, while
 * addPushMessages and addRssMessages append Message objects to a list the caller passes in. The
 * RSS pass also refills rssItems with one entry per RSS message, in the order the messages were
 * added. startListenForUpdates and stopListenForUpdates register and remove a local broadcast
 * receiver for the UI-update action and the RSS-sync result action.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppConfig;
import de.talnolor.data.DateTimeValue;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.RssMessageHistory;
import de.talnolor.data.rss.FeedItem;
import de.talnolor.data.rss.RssItem;
import de.talnolor.data.rss.RssStore;
import de.talnolor.net.RssDownloaderFactory;
import de.talnolor.notification.storage.PushStorage;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.adapter.MessageListAdapter;
import de.talnolor.ui.notification.adapter.RssFeedReader;
import de.talnolor.utils.DateFormatStyle;
import de.talnolor.utils.DateFormatter;
import de.talnolor.utils.MessageIconFactory;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

public class GlobalMessageList extends BaseObservable {
    final MessageListAdapter messageAdapter;
    /**
     * Guards against overlapping loads: update only starts a loader when it flips this from false
     * to true, so calls made while it is true start no thread.
     */
    AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * Rebuilt by each addRssMessages pass that gets past the config check: one entry per RSS
     * message added, null where no feed item was published before that message.
     */
    Vector<RssItem> rssItems = new Vector<>();
    Context context;
    GlobalMessageListCallback refreshCallback;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private GlobalMessageUpdateReceiver receiver;

    public GlobalMessageList(Context context, GlobalMessageListCallback refreshCallback, SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.context = context;
        this.refreshCallback = refreshCallback;
        this.refreshListener = refreshListener;
        messageAdapter = new MessageListAdapter(this.context);
    }

    public int[] getColorSchemeResources() {
        return new int[] { R.color.haf_accent };
    }

    public SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }

    public boolean isSwipeRefreshEnabled() {
        return AppConfig.getInstance().isSwipeRefreshEnabled();
    }

    public void update(boolean showLoadingAnimation) {
        if (updating.compareAndSet(false, true)) {
            // The spinner is shown only on request; the load itself starts either way.
            if (showLoadingAnimation) {
                refreshCallback.setRefreshing(true);
            }
            // Update the history asynchronously.
            new Thread(new GlobalMessageLoader(this)).start();
        }
    }

    final void addPushMessages(List<Message> messages) {
        // Ids whose subscription can no longer be loaded return null and are skipped.
        for (String id : PushStorage.getPushIds(context)) {
            PushSubscription push = PushStorage.getPush(context, id);
            if (push != null) {
                for (int i = 0; i < push.getMessageCount(); i++) {
                    DateTimeValue date = push.getMessageDate(i);
                    boolean unread = push.isMessageUnread(i);

                    // The header is the formatted date and the time joined by a comma and a space;
                    // the push message text goes into the main text.
                    String headerText = DateFormatter.formatDate(context, date, true, DateFormatStyle.NORMAL) + ", "
                    + DateFormatter.formatTime(context, date);

                    Message message = new Message(context);
                    message
                        .setImageDrawable(ContextCompat.getDrawable(
                            context,
                            push.getType() == 3 ? R.drawable.haf_ic_push_interval : R.drawable.haf_ic_connection
                        ))
                        .setDate(date)
                        .setMainText(push.getMessageText(context, i))
                        .setHeaderText(headerText)
                        .setUnread(unread)
                        .setOnClickListener(new GlobalPushMessageClickListener(this, push, id));
                    messages.add(message);
                }
            }
        }
    }

    final void addRssMessages(List<Message> messages) {
        // The flag defaults to false, in which case nothing is added and rssItems keeps whatever
        // the previous pass left in it.
        if (!AppConfig.getInstance().getBoolean("RSS_IN_PUSH_HISTORY", false)) {
            return;
        }

        RssFeedReader reader = new RssFeedReader(context);
        RssDownloaderFactory.create(context);

        try {
            // Cleared inside the try, so after a JSON failure rssItems holds only the items
            // gathered before it.
            rssItems.clear();
            for (FeedItem item : reader.getFeeds()) {
                RssMessageHistory messageStore = RssStore.getHistory(item.getId());
                // May be null when the feed image has not been loaded; the fallback below then
                // applies.
                Drawable iconDrawable = item.getImage().getDrawable();

                for (int i = 0; i < messageStore.getMessageCount(item.getId()); i++) {
                    Message message = new Message(context);
                    DateTimeValue date = messageStore.getMessageDate(item.getId(), i);

                    String headerText = DateFormatter.formatDate(
                        context,
                        date,
                        true,
                        DateFormatStyle.NORMAL) + ", " + DateFormatter.formatTime(context, date);
                    // Links the message to the feed item published most recently before it; that
                    // item decides the unread state and is kept in rssItems.
                    RssItem rssItem = findNearestRssItem(date, item);
                    rssItems.add(rssItem);

                    // Use the feed image if it was loaded, otherwise the RSS icon
                    if (iconDrawable == null) {
                        // Once replaced, the RSS icon is kept for the rest of this feed's
                        // messages; the next feed starts again from its own image.
                        iconDrawable = ContextCompat.getDrawable(context, R.drawable.haf_ic_rss);
                    }

                    // The icon is drawn to a bitmap at the configured history image size. Unlike
                    // push messages, the stored message text goes into the header and the
                    // formatted date and time into the main text.
                    message
                        .setImageDrawable(new BitmapDrawable(
                            context.getResources(),
                            MessageIconFactory.createIcon(
                                context,
                                iconDrawable,
                                (int) context.getResources().getDimension(R.dimen.haf_rss_history_img_bounds)
                            )
                        ))
                        .setHeaderText(messageStore.getMessageText(item.getId(), i))
                        .setDate(date)
                        .setMainText(headerText)
                        .setUnread(rssItem == null || !rssItem.isVisited())
                        .setOnClickListener(new GlobalRssMessageClickListener(this, item));

                    messages.add(message);
                }
            }
        }
        catch (JSONException jo) {
            jo.printStackTrace();
        }

    }

    public CustomListAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public void markAllMessagesRead() {
        // Marking runs on a new thread, off the caller's thread.
        new Thread(new MarkAllMessagesReadTask(this)).start();
    }

    public void startListenForUpdates() {
        // Registering only when no receiver exists keeps repeated calls from registering twice.
        if (receiver == null) {
            receiver = new GlobalMessageUpdateReceiver(this);
            IntentFilter filter = new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI");
            filter.addAction("rsssyncservice_result_available");
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        }
    }

    public void stopListenForUpdates() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        // Clearing the field lets a later startListenForUpdates register again.
        receiver = null;
    }

    /*
      *	Find the RSS item published closest before the given date.
      */
    private RssItem findNearestRssItem(DateTimeValue dateTimeValue, FeedItem feedItem) {
        // Keeps the item with the smallest positive gap, so an item published at exactly the
        // message time is excluded. Example: a message at 12:00 and items at 11:30, 11:50 and
        // 12:10 give gaps of 30 minutes, 10 minutes and a negative one, so 11:50 is chosen.
        // Returns null if no item is earlier.
        RssItem result = null;
        long smallestDiff = Long.MAX_VALUE;

        for (int i = 0; i < feedItem.getItemCount(); i++) {
            RssItem item = feedItem.getItem(i);

            long diff = dateTimeValue.getTimeInMillis() - item.getPubDateAsMyCalendar().getTimeInMillis();
            if (diff > 0 && diff < smallestDiff) {
                result = item;
                smallestDiff = diff;
            }
        }

        return result;
    }
}
