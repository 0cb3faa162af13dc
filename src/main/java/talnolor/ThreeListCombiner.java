/*
 * Suspend function of three lists that returns a new list holding the first list's elements, then
 * the second's, then the third's; e.g. [1], [2, 3] and [] give [1, 2, 3].
 */
package talnolor;

import java.util.Collection;
import java.util.List;

@DebugMetadata(c = "", f = "PushDao.kt", l = {}, m = "invokeSuspend")
public final class ThreeListCombiner extends SuspendLambda implements Function4 {
    public List first;
    public List second;
    public List third;

    public ThreeListCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object list, Object list2, Object list3, Object continuation) {
        // Each call makes a fresh instance to hold its own three lists, so invocations share no
        // state.
        ThreeListCombiner continuation2 = new ThreeListCombiner(4, (Continuation) continuation);
        continuation2.first = (List) list;
        continuation2.second = (List) list2;
        continuation2.third = (List) list3;
        return continuation2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown; otherwise the result is computed at once without
        // suspending.
        ResultKt.throwOnFailure(obj);
        return CollectionsKt.plus(CollectionsKt.plus((Collection) this.first, (Iterable) this.second), (Iterable) this.third);
    }
}
