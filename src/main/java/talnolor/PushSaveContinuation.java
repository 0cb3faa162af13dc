/*
 * Continuation object for PushRepository.save. Its L$ fields hold the object, list, subscription,
 * iterator and push event kept between steps, along with the resume result and label.
 */
package talnolor;

import de.talnolor.data.PushEvent;
import de.talnolor.data.push.PushRepository;

import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "de.talnolor.data.push.PushRepository", f = "PushRepository.kt", l = {190, 85, 88, 89}, m = "save")
public final class PushSaveContinuation extends ContinuationImpl {
    public Object L$0;
    public List L$1;
    public PushSubscription L$2;
    public Iterator L$3;
    public PushEvent L$4;
    public Object result;
    public int label;
    public final PushRepository this$0;

    public PushSaveContinuation(PushRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so that save sees this object as a resumed continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.save(null, this);
    }
}
