/*
 * Continuation for the suspending loadFromDatastore of an HttpTextLoader. It records the resumed
 * value and calls loadFromDatastore again with itself. A suspended marker is returned unchanged,
 * and any other outcome is wrapped in a ResultBox.
 */
package talnolor;

import java.io.Serializable;

/**
 * Resume state for loadFromDatastore in TalnolorDatastoreRequest.
 */
@ContinuationMetadata(c = "de.talnolor.data.request.TalnolorDatastoreRequest", f = "TalnolorDatastoreRequest.kt", l = {9}, m = "loadFromDatastore-0E7RQCE")
public final class LoadFromDatastoreContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final HttpTextLoader request;

    public LoadFromDatastoreContinuation(HttpTextLoader httpTextLoader, SuspendContinuation completion) {
        super(completion);
        this.request = httpTextLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, following the Kotlin coroutine convention, while the
        // lower bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        Serializable outcome = this.request.loadFromDatastore(null, null, this);
        return outcome == CoroutineState.COROUTINE_SUSPENDED ? outcome : new ResultBox<>(outcome);
    }
}
