/*
 * Runs an active navigation as a foreground service with a live notification. onCreate builds a
 * NavigationSession from the active history connection, starts its runner thread, registers
 * NavigationCallbacks and prepares the notification builder. onStartCommand and every progress
 * event post that notification through startForegroundNotification. STARTED events restart the
 * service in the foreground, STOPPED and FINISHED events end it, and a bound activity reaches the
 * session through LocalBinder.
 */
package de.talnolor.navigation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.history.ActiveConnectionRepository;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.History;
import de.talnolor.main.TalnolorApp;

import talnolor.AppSettings;
import talnolor.CompatBuilderHolder;
import talnolor.Connection;
import talnolor.ConnectionListener;
import talnolor.ConnectionRequest2;
import talnolor.ConnectionStatus;
import talnolor.ContextCompatHelper;
import talnolor.NavigationManager;
import talnolor.NavigationRunner;
import talnolor.NavigationSession;
import talnolor.NavigationUtils;
import talnolor.ServiceStartUtils;
import talnolor.WidgetNotificationHelper;

public class NavigationService extends Service {

    /**
     * Assigned once when the class loads, so every foreground call reuses one id and replaces the
     * notification instead of adding another.
     */
    public static final int notificationId = WidgetNotificationHelper.nextNotificationId();

    public NavigationSession navigator;

    /**
     * callbacks for the navigation updates
     */
    public final NavigationCallbacks navigationListener = new NavigationCallbacks();

    /**
     * Configured in onCreate; onProgress changes its content text, and startForegroundNotification
     * builds a fresh Notification from it each time.
     */
    public CompatBuilderHolder notificationBuilder;

    /**
     * Registered on the session in onCreate and removed in onDestroy, so session events reach the
     * service only while it exists.
     */
    public final class NavigationCallbacks implements ConnectionListener  {

        @Override
        public final void onProgress(int i, int j) {
            // Without a connection in the session there is no banner text, so the progress is
            // ignored; otherwise the shortened text is reposted.
            if (navigator.connection != null) {
                NavigationService.this.notificationBuilder.contentText = CompatBuilderHolder.limitCharSequence(NavigationUtils.getBannerText(NavigationService.this, navigator.connection, i, j));
                startForegroundNotification();
            }
        }

        @Override
        public final boolean onNavigationEvent(ConnectionStatus status) {
            // A started navigation restarts this service as a foreground service; a stopped or
            // finished one stops it together with its notification.
            if (status == ConnectionStatus.STARTED) {
                ContextCompatHelper.Services.startForegroundService(NavigationService.this.getApplicationContext(), new Intent(NavigationService.this.getApplicationContext(), NavigationService.class));
            } else if (status == ConnectionStatus.STOPPED || status == ConnectionStatus.FINISHED) {
                stopForeground(true);
                stopSelf();
            }
            return false;
        }
    }

    public final class LocalBinder extends Binder {
        /** The bound service, for the main activity to read its navigation session from. */
        public NavigationService getService() {
            return NavigationService.this;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The session is seeded from the active history item: its data becomes the connection, and
        // a request is taken only when the item is a ConnectionHistoryItem; with no item both stay
        // null.
        ActiveConnectionRepository activeConnectionRepository = History.getActiveConnectionRepository();

        Connection connection = activeConnectionRepository.getItem() != null ? activeConnectionRepository.getItem().getData() : null;
        ConnectionRequest2 connectionRequest2 = activeConnectionRepository.getItem() instanceof ConnectionHistoryItem ? ((ConnectionHistoryItem) activeConnectionRepository.getItem()).getRequest() : null;

        navigator = new NavigationSession(NavigationService.this, connection, connectionRequest2);

        // attaching a delegate to the session for updates
        NavigationManager.UpdateCallback updateCallback = new NavigationManager.UpdateCallback() {
            @Override
            public void onUpdate() {
                // Runner updates advance the session only in background navigation mode; in other
                // modes the callback does nothing.
                if (AppSettings.config.getNavigationMode() == MainConfig.NavigationMode.BACKGROUND) {
                    navigator.update();
                }
            }
        };

        // Only a session not yet started is marked running, given the update callback and handed
        // to a new runner thread; the flags and callback are set before the thread starts.
        if (!navigator.started) {
            navigator.stopped = false;
            navigator.started = true;
            navigator.updateCallback = updateCallback;
            new Thread(new NavigationRunner(navigator)).start();
        }
        navigator.addListener(navigationListener);

        // configuration of the notification
        String navigationString = getString(R.string.haf_navigation);
        // Tapping the notification opens TalnolorApp with the show-navigation action; CLEAR_TOP
        // with SINGLE_TOP lets an existing instance on top receive it instead of a new one.
        Intent actionIntent = new Intent("de.talnolor.android.action.SHOW_NAVIGATION", null, this, TalnolorApp.class);
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 10, actionIntent, PendingIntent.FLAG_IMMUTABLE);

        String id = "talnolor-navigate-channel";
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel navigationChannel = new NotificationChannel(id, navigationString, NotificationManager.IMPORTANCE_HIGH);

        if (notificationManager !=null) {
            notificationManager.createNotificationChannel(navigationChannel);
        }

        notificationBuilder = new CompatBuilderHolder(this, id);
        // Ongoing keeps the notification from being swiped away, and only-alert-once, set below,
        // keeps the repeated reposts from onProgress silent after the first.
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        notificationBuilder.visibility = NotificationCompat.VISIBILITY_PUBLIC;
        notificationBuilder.color = ContextCompatHelper.Colors.getColor(this, R.color.haf_primary);
        notificationBuilder.contentTitle = CompatBuilderHolder.limitCharSequence(getText(R.string.haf_navigation));
        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX;
        notificationBuilder.showWhen = false;
        notificationBuilder.contentIntent = pendingIntent;
        notificationBuilder.notification.icon = R.drawable.haf_push_info_icon;
        notificationBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        navigator.removeListener(navigationListener);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // When the foreground start is refused, the session is told to stop running;
        // START_NOT_STICKY keeps the system from recreating a killed service on its own.
        if (!startForegroundNotification()) {
            navigator.setRunning(false);
        }
        return START_NOT_STICKY;
    }

    public final boolean startForegroundNotification() {
        try {
            Notification notification = notificationBuilder.build();
            // From Android 14 the location foreground type is passed explicitly; older versions
            // use the plain call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(this, notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                // noinspection AndroidLintForegroundServiceType
                startForeground(notificationId, notification);
            }
            return true;
        } catch (Exception e) {
            // Refused starts return false instead of crashing: on Android 12 and later when
            // ServiceStartUtils classes the exception as a disallowed start, and on Android 14 and
            // later for a SecurityException; anything else is rethrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ServiceStartUtils.isServiceStartNotAllowed(e)) {
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && (e instanceof SecurityException)) {
                return false;
            }
            throw e;
        }
    }

}
