/*
 * Returns the fixed message that a departure date must be set, building it only when invoked.
 */
package talnolor;

public final class DepartureDateMessage implements Function0 {
    @Override 
    public final Object invoke() {
        int clientVersion = CallInfo.clientVersion;
        return "departure date must be set";
    }
}
