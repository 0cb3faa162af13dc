/*
 * Continuation state for a suspending journey search. invokeSuspend stores the resumed value, sets
 * the sign bit of label, and calls searchJourneys again with this object as its continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.data.request.journey.HciJourneyRepository", f = "HciJourneyRepository.kt", l = {36}, m = "matchJourneys-gIAlu-s")
public final class JourneyMatchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final JourneyRepository repository;

    public JourneyMatchContinuation(JourneyRepository journeyRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = journeyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.searchJourneys(null, this);
        // A suspension marker is returned unchanged; any other outcome is wrapped in a Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result<>(outcome);
    }
}
