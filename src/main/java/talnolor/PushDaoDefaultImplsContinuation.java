/*
 * Continuation state for getAllAbosWithChannel. The fields keep the dao, channel id and collected
 * abos across suspensions, and invokeSuspend stores the result, flags label and re-enters
 * PushAboRepository.merger.merge with this continuation.
 */
package talnolor;

import java.util.Collection;

/**
 * Continuation callback for the suspend function getAllAbosWithChannel in
 * de.talnolor.data.push.PushDao.
 */
@sf2(c = "de.talnolor.data.push.PushDao$DefaultImpls", f = "PushDao.kt", l = {232, 233, 234}, m = "getAllAbosWithChannel")
public final class PushDaoDefaultImplsContinuation extends ContinuationImpl {
    public Object dao;
    public String channelId;
    public Collection abos;
    public Object result;
    public int label;

    public PushDaoDefaultImplsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 is the sign bit, the same as Integer.MIN_VALUE; the low bits of label are
        // kept.
        label |= 0x80000000;
        return PushAboRepository.merger.merge(null, null, this);
    }
}
