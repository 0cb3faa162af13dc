/*
 * Coroutine continuation for PushRepository.removeChannelFromAllAbos. The L$ fields keep the
 * suspended locals, and label records the point where the state machine resumes.
 */
package talnolor;

import de.talnolor.data.push.PushRepository;

import java.util.Iterator;

@DebugMetadata(c = "de.talnolor.data.push.PushRepository", f = "PushRepository.kt", l = {190, 105, 108}, m = "removeChannelFromAllAbos")
public final class RemoveChannelContinuation extends ContinuationImpl {
    public PushRepository L$0;
    public String L$1;
    public SyncLock L$2;
    public Iterator L$3;
    public Object result;
    public int label;
    public final PushRepository repository;

    public RemoveChannelContinuation(PushRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumption, so
        // removeChannelFromAllAbos reuses it. Null is passed because the saved fields replace the
        // arguments.
        this.label |= 0x80000000;
        return this.repository.removeChannelFromAllAbos(null, this);
    }
}
