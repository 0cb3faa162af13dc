/*
 * Supplier whose invoke returns whatever JourneyFactory.createDefault produces, once per call.
 */
package talnolor;

public final class DefaultJourneyProvider implements Function0 {
    @Override
    public final Object invoke() {
        return JourneyFactory.createDefault();
    }
}
