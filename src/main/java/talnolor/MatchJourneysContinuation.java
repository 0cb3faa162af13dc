/*
 * Saved state for the repository's journey-matching call. On resume it stores the incoming result
 * and calls matchJourneys again, passing itself as the continuation. If that call suspends again,
 * the suspended marker is passed up; otherwise the value is wrapped in a Result.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.data.request.journey.KernelJourneyRepository", f = "KernelJourneyRepository.kt", l = 29, m = "matchJourneys-gIAlu-s")
public final class MatchJourneysContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final KernelJourneyRepository this$0;

    public MatchJourneysContinuation(KernelJourneyRepository kernelJourneyRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = kernelJourneyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state is set on every resume, before matchJourneys is called again with
        // this object.
        this.state |= Integer.MIN_VALUE;
        Object matchJourneys = this.this$0.matchJourneys(null, this);
        return matchJourneys == CoroutineSingletons.COROUTINE_SUSPENDED ? matchJourneys : new Result(matchJourneys);
    }
}
