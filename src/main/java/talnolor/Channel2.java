/*
 * Declares a channel of E values: an iterator, cancellation with a cause, two receive overloads, a
 * receive clause and tryReceive.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public interface Channel2<E> {
    SuspendingIterator<E> iterator();

    void cancel(CancellationException cause);

    Object receive(SuspendFrame frame);

    Object receive(StateMachineHolder sm);

    ReceiveClause getOnReceive();

    Object tryReceive();
}
