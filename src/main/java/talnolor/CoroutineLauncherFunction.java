/*
 * Function that takes a UsageTimer, parses its referenceTime into epoch millis and launches a
 * BookingDetailsViewModel.CounterSecondsCoroutine with both, returning whatever AsyncRunner.launch
 * returns.
 */
package talnolor;

/**
 * Starts a {@link BookingDetailsViewModel.CounterSecondsCoroutine} for the given timer.
 */
public final class CoroutineLauncherFunction implements Function1 {
    public final BookingDetailsViewModel service;

    public CoroutineLauncherFunction(BookingDetailsViewModel service) {
        this.service = service;
    }

    @Override
    public final Object invoke(Object o) {
        UsageTimer timer = (UsageTimer) o;
        // A null timer gives a null instant string, which is passed on to parseInstantMillis as
        // is.
        String instantString = timer != null ? timer.referenceTime : null;
        Long counterTime = SpfUtilsKt.parseInstantMillis(instantString);
        return AsyncRunner.launch(new BookingDetailsViewModel.CounterSecondsCoroutine(timer, counterTime, service, null));
    }
}
