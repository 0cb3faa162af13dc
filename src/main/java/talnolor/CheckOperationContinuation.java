/*
 * Holds the suspension state for checkOperation. Its fields keep bookingId, operation and ticketId
 * across a suspension. invokeSuspend stores the resumed value in result, sets the top bit of
 * state, then calls checkOperation again with this object as its continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.spf.viewmodel.BookingOperations", f = "BookingOperations.kt", l = {78, 98}, m = "checkOperation")
public final class CheckOperationContinuation extends ContinuationImpl {
    public String bookingId;
    public SpfService operation;
    public final OperationRunner operations;
    public Object result;
    public int state;
    public String ticketId;

    public CheckOperationContinuation(OperationRunner operationRunner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.operations = operationRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws OperationRunner.OperationException {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        OperationRunner operationRunner = OperationRunner.INSTANCE;
        return this.operations.checkOperation(null, null, null, this);
    }
}
