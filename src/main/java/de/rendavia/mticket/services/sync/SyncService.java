package de.rendavia.mticket.services.sync;

import android.content.Intent;
import android.os.SystemClock;

import de.rendavia.mticket.exception.BackendException;
import de.rendavia.mticket.exception.RequestException2;
import de.rendavia.mticket.exception.RequestException;
import de.rendavia.mticket.request.Request;
import de.rendavia.mticket.services.BaseHttpService;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;

import java.io.IOException;


/**
 * A service that syncs with the backend through one request at a time; a finished run records
 * its time (uptime milliseconds) under the key of the service.
 */
public abstract class SyncService<T extends Request<?>> extends BaseHttpService {

    public T mSyncRequest;

    private final MobileShopPrefKey syncTimeKey;
    private volatile boolean stopped;

    protected SyncService(MobileShopPrefKey syncTimeKey) {
        this.syncTimeKey = syncTimeKey;
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public boolean onStopCurrentWork() {
        stopped = true;
        T request = mSyncRequest;
        if (request != null) {
            request.cancel();
        }
        return super.onStopCurrentWork();
    }

    /**
     * The run is done: its time is kept.
     */
    @Override
    public void handleIntent(Intent intent) throws RequestException, BackendException, RequestException2, IOException {
        MobileShopPrefs.put(getApplicationContext(), syncTimeKey, SystemClock.uptimeMillis());
    }
}
