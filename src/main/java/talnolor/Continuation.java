/*
 * Callback interface that exposes a CoroutineContext and accepts a result object through
 * resumeWith.
 */
package talnolor;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
