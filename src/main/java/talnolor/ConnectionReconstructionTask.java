package talnolor;

/**
 * Reconstructs the active connection of a stop alert on the server, off the main thread, and hands
 * it back to the alert; null when it cannot be reconstructed, so the alert shows as it was set.
 */
public final class ConnectionReconstructionTask implements Runnable {
    public final StopAlertReceiver receiver;

    public ConnectionReconstructionTask(StopAlertReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        Connection connection = null;
        try {
            connection = ConnectionReconstruction.INSTANCE.reconstructFromString(receiver.context, receiver.currentConnection.getReconstructionKey());
        } catch (Exception e) {
            // The alert is shown without the fresh times.
        }
        receiver.onConnectionReconstructed(connection);
    }
}
