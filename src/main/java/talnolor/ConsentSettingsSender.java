/*
 * Runnable that pushes one UpdateRequest of consent settings to the MeasurementManager's current
 * service. It logs an error instead when no service is set or the remote call fails.
 */
package talnolor;

import android.os.RemoteException;

/**
 * Sends consent settings to the measurement service.
 */
public final class ConsentSettingsSender implements Runnable {

    public final UpdateRequest consentSettings;
    public final MeasurementManager consentManager;

    public ConsentSettingsSender(MeasurementManager consentManager, UpdateRequest consentSettings) {
        this.consentSettings = consentSettings;
        this.consentManager = consentManager;
    }

    @Override
    public void run() {
        MeasurementManager manager = consentManager;
        MeasurementService severService = manager.service;
        // The service is read once into a local, so the null check and the call use the same
        // reference.
        if (severService == null) {
            manager.getLog().error.log("Failed to send consent settings to service");
        } else {
            try {
                severService.setConsentSettings(consentSettings);
                // afterServiceCall runs only after setConsentSettings has returned without a
                // RemoteException.
                manager.afterServiceCall();
            } catch (RemoteException e) {
                manager.getLog().error.logValue(e, "Failed to send consent settings to the service");
            }
        }
    }
}
