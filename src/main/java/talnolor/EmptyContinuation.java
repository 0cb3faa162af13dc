/*
 * One shared continuation whose context is NoContext and which ignores every result it is resumed
 * with.
 */
package talnolor;

import kotlin.coroutines.CoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return NoContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
    }
}
