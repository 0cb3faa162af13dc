/*
 * Holds a coroutine context together with two parallel arrays of the same given size, one for
 * plain values and one for ThreadContextElements, plus an int index that starts at 0.
 */
package talnolor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ContinuationState {

    public final CoroutineContext context;

    public final Object[] values;

    public final ThreadContextElement<Object>[] elements;
    public int index;

    public ContinuationState(int size, CoroutineContext context) {
        this.context = context;
        this.values = new Object[size];
        this.elements = new ThreadContextElement[size];
    }
}
