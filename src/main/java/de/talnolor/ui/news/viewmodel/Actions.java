/*
 * Holds a single instance, tied to an app context, that carries out news actions. These are
 * opening feed and item detail screens over the current screen, showing error toasts, and
 * subscribing to or leaving a channel. createInstance must run before getInstance, which throws
 * otherwise. updateAndShowAutoDisplayItem calls createInstance itself before starting the
 * auto-display task.
 */
package de.talnolor.ui.news.viewmodel;

import android.support.annotation.NonNull;

import de.talnolor.app.AppContext;
import de.talnolor.data.rss.FeedItem;
import de.talnolor.data.rss.RssItem;
import de.talnolor.data.rss.RssSubscriptions;
import de.talnolor.dialogs.ConfirmDialogs;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.screen.Screen;
import de.talnolor.ui.news.screen.FeedDetailsScreen;
import de.talnolor.ui.news.screen.ItemDetailsScreen;
import de.talnolor.utils.IdGenerator;

@KeepViewModel
public class Actions {

    private static Actions instance;
    final AppContext app;

    public static synchronized void createInstance(AppContext app) {
        instance = new Actions(app);
    }

    @NonNull
    public static synchronized Actions getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Actions.createInstance() must be called before.");
        }
        return instance;
    }

    private Actions(AppContext app) {
        this.app = app;
    }

    public void showFeedDetails(FeedItem channel) {
        final Screen source = app.getScreenNavigation().getCurrentScreen();
        app.getScreenNavigation().showScreen(new FeedDetailsScreen(app, source, channel)
                , source
                , 7);
    }

    public void showItemDetails(RssItem item) {
        FeedDetailsScreen.setAutoShow(false);
        final Screen source = app.getScreenNavigation().getCurrentScreen();
        app.getScreenNavigation().showScreen(new ItemDetailsScreen(app, source, item)
                , source
                , 7);
    }

    public void showErrorMessage(String errMsg) {
        if (errMsg != null) {
            IdGenerator.showToast(app.getContext(), errMsg, false);
        }
    }

    /**
     * Replaces any existing instance with one for the given app, then starts the auto-display
     * task. If RSS subscriptions are not available, the callback is also given null right away,
     * independent of the task.
     */
    public static void updateAndShowAutoDisplayItem(AppContext app, RssUpdateCallback callback) {
        Actions.createInstance(app);
        new AutoDisplayTask(true, app, callback).start(app.getContext());

        if (!new RssSubscriptions(app.getContext()).isAvailable()) {
            callback.onResult(null);
        }
    }

    public void toggleSubscription(RssChannelViewModel channel) {
        // An empty subscription id means the channel is treated as not subscribed. Subscribing
        // first asks for confirmation, while the other direction runs the SubscribeTask at once.
        boolean subscribe = channel.getChannel().getSubscriptionId().length() == 0;

        if (subscribe) {
            // Gilt nur für Abonnements!
            ConfirmDialogs.show(app.getContext()
                    , new SubscribeClickAction(this, channel));
        } else {
            new SubscribeTask(this, channel).execute();
        }

    }

}
