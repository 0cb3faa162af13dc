/*
 * Runnable that handles a disconnect from the device MeasurementService for a connection's task
 * runner: it clears the held service, logs the event and unbinds.
 */
package talnolor;

import android.content.ComponentName;

public final class MeasurementServiceDisconnect implements Runnable {
    public final ComponentName serviceName;
    public final MeasurementServiceConnection connection;

    public MeasurementServiceDisconnect(MeasurementServiceConnection measurementServiceConnection, ComponentName componentName) {
        this.serviceName = componentName;
        this.connection = measurementServiceConnection;
    }

    @Override
    public final void run() {
        TaskRunner runner = this.connection.updatableTaskRunner;
        runner.checkConnected();
        // Acts only while a service is still held. Once service is null, later runs do nothing
        // beyond the first checkConnected.
        if (runner.service != null) {
            runner.service = null;
            runner.getLogger().logChannel.log(this.serviceName, "Disconnected from device MeasurementService");
            runner.checkConnected();
            runner.unbind();
        }
    }
}
