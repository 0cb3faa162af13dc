/*
 * Background worker that saves or removes trips keyed by a reconstruction context. Each request
 * arrives as an intent: its action picks the operation, and its extras carry the context under
 * "recon". Saving loads the connection synchronously on the service's worker thread and adds it to
 * the history with the current time. Removal deletes the first history entry whose reconstruction
 * key matches.
 */
package de.talnolor.external;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;

import de.talnolor.app.MainConfig;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.DateTimeUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import talnolor.Connection;
import talnolor.ConnectionLoader;
import talnolor.NavigationHost;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class TalnolorReconstructionService extends IntentService {
    private static final String ACTION_SAVE = "de.talnolor.reconstruction.action.save";
    private static final String ACTION_REMOVE = "de.talnolor.reconstruction.action.remove";


    /**
     * The name given to the superclass becomes the name of the worker thread.
     */
    public TalnolorReconstructionService() {
        super("TalnolorReconstructionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an unknown action is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SAVE.equals(action)) {
                final Bundle saveState = intent.getExtras();
                saveReconstruction(saveState);
            } else if (ACTION_REMOVE.equals(action)) {
                final Bundle saveState = intent.getExtras();
                removeReconstruction(saveState);
            }
        }
    }

    /**
     * Loads the connection of the request's reconstruction context ("recon") from the server and
     * keeps it among the saved trips.
     */
    private void saveReconstruction(Bundle saveState) {
        final String recon = saveState == null ? null : saveState.getString("recon");
        if (recon == null) {
            return;
        }
        try {
            // runBlocking blocks this worker thread until the suspending load finishes.
            // IntentService handles each intent off the main thread, one at a time, so that
            // blocking does not stall the UI.
            Connection connection = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> ConnectionLoader.INSTANCE.load(this, recon, continuation));
            History.add(connection, DateTimeUtils.now());
        } catch (Exception e) {
            Log.e("ReconstructionService", "Reconstruction could not be saved", e);
        }
    }

    private void removeReconstruction(Bundle saveState) {
        // When the order_saves feature flag is enabled, removal is skipped entirely and the saved
        // trip stays.
        if(MainConfig.get().isEnabled("order_saves")) {
            return;
        }
        final String recon = saveState == null ? null : saveState.getString("recon");
        // The saved trip of that reconstruction context is removed.
        for (HistoryItem<Connection> item : History.getConnectionHistory().getItems()) {
            // A missing recon never matches, so nothing is deleted. Because of the break, only the
            // first matching entry is removed even if duplicates exist.
            if (recon != null && recon.equals(item.getData().getReconstructionKey())) {
                History.delete(item.getData(), true);
                break;
            }
        }
    }

    /**
     * This service has no activity or app objects, so these members throw; only
     * getContext returns a value.
     */
    public AppCompatActivity getCurrentActivity() {
        throw new UnsupportedOperationException();
    }

    public TalnolorApp getTalnolorApp() {
        throw new java.lang.UnsupportedOperationException();
    }

    public NavigationHost getAppManager() {
        // Delegates to getTalnolorApp, so this throws as well.
        return getTalnolorApp();
    }

    public TalnolorApp getPermissionActivity() {
        throw new java.lang.UnsupportedOperationException();
    }

    public TalnolorApp getNetworkHandler() {
        throw new java.lang.UnsupportedOperationException();
    }

    public TalnolorApp getPreferencesStore() {
        throw new java.lang.UnsupportedOperationException();
    }

    public TalnolorApp getLocationProvider() {
        throw new java.lang.UnsupportedOperationException();
    }

    public TalnolorApp getDataCache() {
        throw new java.lang.UnsupportedOperationException();
    }

    /**
     * Returns the service itself, which is a Context.
     */
    public Context getContext() {
        return this;
    }
}
