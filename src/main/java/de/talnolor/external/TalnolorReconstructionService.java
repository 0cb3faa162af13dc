package de.talnolor.external;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.AppContext;
import de.talnolor.app.AppManager;
import de.talnolor.app.DataCache;
import de.talnolor.app.LocationProvider;
import de.talnolor.app.NetworkHandler;
import de.talnolor.app.PreferencesStore;
import de.talnolor.app.permission.PermissionActivity;
import de.talnolor.config.Settings;
import de.talnolor.main.TalnolorApp;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class TalnolorReconstructionService extends IntentService implements AppContext {
    private static final String ACTION_SAVE = "de.talnolor.reconstruction.action.save";
    private static final String ACTION_REMOVE = "de.talnolor.reconstruction.action.remove";


    public TalnolorReconstructionService() {
        super("TalnolorReconstructionService");
    }

    /**
     * Only the save and remove actions are handled; a null intent or any other action is ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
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

    private void saveReconstruction(Bundle saveState) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void removeReconstruction(Bundle saveState) {
        if(Settings.get("order_saves").isEnabled()) {
            return;
        }
    }

    /**
     * This service has no activity or app objects, so these AppContext members throw; only
     * getContext returns a value.
     */
    @Override
    public AppCompatActivity getCurrentActivity() {
        throw new UnsupportedOperationException();
    }

    public TalnolorApp getTalnolorApp() {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public AppManager getAppManager() {
        // Delegates to getTalnolorApp, so this throws as well.
        return getTalnolorApp();
    }

    @Override
    public PermissionActivity getPermissionActivity() {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public NetworkHandler getNetworkHandler() {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public PreferencesStore getPreferencesStore() {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public LocationProvider getLocationProvider() {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public DataCache getDataCache() {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public Context getContext() {
        // The service itself serves as the Android context.
        return this;
    }
}
