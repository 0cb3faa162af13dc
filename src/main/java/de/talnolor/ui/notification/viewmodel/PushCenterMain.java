/*
 * Starts a push-center synchronization and exposes a swipe-refresh listener tied to this view
 * model. At most one RSS downloader is kept pending between refreshes.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import de.talnolor.net.RssDownloader;
import de.talnolor.net.RssDownloaderFactory;
import de.talnolor.notification.tasks.SyncManager;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class PushCenterMain {

    private Context context;
    PushCenterListener listener;
    private PushCenterRefreshListener onRefreshListener;
    private RssDownloader pendingTask;

    public PushCenterMain(Context context, PushCenterListener listener) {
        this.context = context;
        this.listener = listener;
        this.onRefreshListener = new PushCenterRefreshListener(this);
    }

    public void refresh(boolean progress) {
        // Cancelling the previous download leaves only the newest refresh with a live downloader.
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        pendingTask = RssDownloaderFactory.create(context);

        // The progress flag is passed through to the sync, and results arrive in
        // PushCenterSyncCallback.
        SyncManager.getInstance(context, pendingTask).synchronize(new PushCenterSyncCallback(this), progress);
    }

    public SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }
}
