/*
 * Resumes the one-field search by storing the resumed value, setting label's sign bit and
 * re-entering OneFieldRequests.search with this object.
 */
package talnolor;

/**
 * Continuation of the one-field search request.
 */
@ContinuationMetadata(c = "de.talnolor.net.TalnolorOneFieldRequest", f = "TalnolorOneFieldRequest.kt", l = 30, m = "search-BWLJW6A")
public final class OneFieldSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public OneFieldSearchContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object searchResult = OneFieldRequests.search(null, null, null, this);
        // The COROUTINE_SUSPENDED marker passes up unchanged so the caller suspends too; any other
        // value is wrapped in ResultWrapper.
        return searchResult == CoroutineSingletons.COROUTINE_SUSPENDED ? searchResult : new ResultWrapper<>(searchResult);
    }
}
