/*
 * Runnable that stores a new default data-collection flag on the component's host and finishes the
 * component on every path. It reads the host's effective enabled state before writing the default,
 * so it can tell afterwards whether the write changed that state. It logs when the new default
 * equals the old one. If the effective state changed and now matches the stored default, it
 * completes at once. Otherwise it logs the new default next to the earlier effective state, then
 * completes.
 */
package talnolor;

public final class DataCollectionDefaultSetter implements Runnable {
    public final DataCollectionComponent component;
    public final boolean enabled;

    public DataCollectionDefaultSetter(DataCollectionComponent component, boolean enabled) {
        this.enabled = enabled;
        this.component = component;
    }

    @Override
    public final void run() {
        DataCollectionComponent component = this.component;
        // Captured before the write below; the comparison further down needs the state as it was
        // before the default changed.
        boolean isDataCollectionEnabled = ((ItemId) component.host).isDataCollectionEnabled();
        boolean wasEnabled;
        Boolean enabled = this.enabled;
        Boolean previous = ((ItemId) component.host).dataCollectionDefault;
        // A null default counts as false. So a null default followed by a new value of false still
        // takes the "already set" log below.
        if (previous != null && ((ItemId) component.host).dataCollectionDefault.booleanValue()) {
            wasEnabled = true;
        } else {
            wasEnabled = false;
        }
        ((ItemId) component.host).dataCollectionDefault = enabled;
        if (wasEnabled == enabled) {
            DiagnosticLog log = ((ItemId) component.host).log;
            ItemId.checkInitialized(log);
            log.defaultLogger.logValue(enabled, "Default data collection state already set to");
        }
        if (((ItemId) component.host).isDataCollectionEnabled() != isDataCollectionEnabled) {
            ItemId host = (ItemId) component.host;
            // The stored default is read back with null treated as false. For example, if the
            // effective state went from false to true and the new default is true, the component
            // completes here without the mismatch log.
            if (host.isDataCollectionEnabled() == (host.dataCollectionDefault != null && host.dataCollectionDefault.booleanValue())) {
                component.complete();
                return;
            }
        }
        DiagnosticLog log = ((ItemId) component.host).log;
        ItemId.checkInitialized(log);
        log.statusLogger.logValues("Default data collection is different than actual status", enabled, Boolean.valueOf(isDataCollectionEnabled));
        component.complete();
    }
}
