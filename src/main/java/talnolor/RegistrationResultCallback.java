/*
 * Listens to installation state changes and completes resultSink with the installation id once the
 * entry reaches UNREGISTERED, REGISTERED or REGISTER_ERROR.
 */
package talnolor;

public final class RegistrationResultCallback implements StateListener {

    public final CompletionSource<String> resultSink;

    public RegistrationResultCallback(CompletionSource<String> resultSink) {
        this.resultSink = resultSink;
    }

    @Override
    public final boolean onException(Exception exc) {
        // Exceptions are not handled here, and the sink is left untouched.
        return false;
    }

    @Override
    public final boolean onStateReached(InstallationEntry entry) {
        if (entry.getRegistrationStatus() == InstallationStore.RegistrationStatus.UNREGISTERED
                || entry.getRegistrationStatus() == InstallationStore.RegistrationStatus.REGISTERED
                || entry.getRegistrationStatus() == InstallationStore.RegistrationStatus.REGISTER_ERROR) {
            resultSink.trySetResult(entry.installationId);
            // True is returned only for the three states that complete the sink. Any other state
            // returns false.
            return true;
        }
        return false;
    }
}
