/*
 * Runnable that saves new DMA consent settings only when their source's precedence may replace the
 * stored settings. It reads the saved settings from shared preferences and checks them with
 * ConsentPrecedence.canOverride. If the check passes, it writes and logs the new settings, then
 * either submits a ConsentUpdateTask or clears the pending-consent flag. If it fails, it only logs
 * the ignored source's precedence.
 */
package talnolor;

import android.content.SharedPreferences;

public final class DmaConsentSaver implements Runnable {
    public final DmaConsentSettings settings;
    public final MeasurementModule module;

    public DmaConsentSaver(MeasurementModule module, DmaConsentSettings settings) {
        this.settings = settings;
        this.module = module;
    }

    @Override
    public final void run() {
        MeasurementComponent module = this.module;
        SettingsStore store = module.getSettingsStore();
        store.checkOnWorkerThread();
        store.checkOnWorkerThread();
        // A missing preference passes null to DmaConsentSettings.parse; the parsed result is the
        // baseline whose precedence is compared.
        DmaConsentSettings stored = DmaConsentSettings.parse(store.getPreferences().getString("dma_consent_settings", null));
        DmaConsentSettings settings = this.settings;
        int oldSdkPrecedence = stored.precedence;
        int currentSdkPrecedence = settings.precedence;
        if (ConsentPrecedence.canOverride(currentSdkPrecedence, oldSdkPrecedence)) {
            // apply updates the in-memory preferences at once but writes to disk in the
            // background.
            SharedPreferences.Editor edit = store.getPreferences().edit();
            edit.putString("dma_consent_settings", settings.serialized);
            edit.apply();
            module.getLogger().info.log(settings, "Setting DMA consent(FE)");
            Entry app = (Entry) module.app;
            MeasurementManager manager = MeasurementManagers.of(app);
            // The update task is submitted when the manager has no service or the service reports
            // version 241200 or higher; any lower version only gets the pending flag cleared.
            if (!manager.hasService() || manager.getService().getVersion() >= 241200) {
                MeasurementManager manager2 = MeasurementManagers.of(app);
                ConsentUpdateTask task = new ConsentUpdateTask();
                task.manager = manager2;
                manager2.submit(task);
                return;
            }
            app.getConsentTracker().setConsentPending(false);
            return;
        }
        Logger logger = module.getLogger();
        Integer integer = currentSdkPrecedence;
        logger.debug.log(integer, "Lower precedence consent source ignored, proposed source");
    }
}
