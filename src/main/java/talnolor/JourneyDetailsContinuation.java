/*
 * Suspended state for loading journey details from a JourneyDetailsProvider. Resuming it calls
 * loadJourneyDetails again with a null first argument and this object.
 */
package talnolor;

@ContinuationMetadata(c = "de.talnolor.data.request.journey.JourneyDetailsProvider", f = "JourneyDetailsProvider.kt", l = {40}, m = "loadJourneyDetails-gIAlu-s")
public final class JourneyDetailsContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public final JourneyDetailsProvider provider;

    public JourneyDetailsContinuation(JourneyDetailsProvider journeyDetailsProvider, ContinuationImpl completion) {
        super(completion);
        this.provider = journeyDetailsProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags = this.flags | Integer.MIN_VALUE;
        Object loadJourneyDetails = this.provider.loadJourneyDetails(null, this);
        // A COROUTINE_SUSPENDED marker passes through unwrapped. Any other value, null included,
        // is wrapped in a new Result.
        return loadJourneyDetails == CoroutineSingletons.COROUTINE_SUSPENDED ? loadJourneyDetails : new Result<>(loadJourneyDetails);
    }
}
