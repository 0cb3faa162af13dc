/*
 * Extends Compose MutableState with a getter that returns an associated Equivalence.
 */
package talnolor;

import androidx.compose.runtime.MutableState;

public interface FlowHolder<T> extends MutableState<T> {
    Equivalence<T> getFlow();
}
