/*
 * Continuation object that re-enters RawConnectionRepository.searchAndRevitalize when resumed,
 * with fields for the repository, the request, the resume value and the state label.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.data.request.connection.RawConnectionRepository", f = "RawConnectionRepository.kt", l = 81, m = "searchAndRevitalize-0E7RQCE")
public final class RawConnectionSearchContinuation extends ContinuationImpl {
    public RawConnectionRepository L$0;
    public ConnectionSearchRequest L$1;
    public int label;
    public Object result;
    public final RawConnectionRepository outer;

    public RawConnectionSearchContinuation(RawConnectionRepository rawConnectionRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = rawConnectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set in label before re-entry; searchAndRevitalize then gets null for
        // both arguments, so on this path this object is its only source of state.
        this.label |= Integer.MIN_VALUE;
        Object searchResult = RawConnectionRepository.searchAndRevitalize(this.outer, null, null, this);
        // A suspended marker passes straight back to the caller; any other outcome is wrapped in a
        // Result.
        if (searchResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return searchResult;
        }
        return new Result<>(searchResult);
    }
}
