/*
 * Pairs an atomic result reference, which starts as null, with a float progress state that starts
 * at 0.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder4 {
    public final AtomicReference<ResultData> resultRef = new AtomicReference<>(null);
    public final MutableFloatState      progress = FloatStates.mutableFloatStateOf(0.0f);
}
