/*
 * Returns a fixed message about journey stops. The read of VERSION_CODE does not affect the
 * result.
 */
package talnolor;

public final class JourneyStopsMessage implements Function0 {
    @Override
    public final Object invoke() {
        int i = RequestParamsHolder.VERSION_CODE;
        return "journey stops must be set";
    }
}
