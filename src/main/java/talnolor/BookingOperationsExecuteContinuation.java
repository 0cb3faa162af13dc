/*
 * Holds the suspended state of executeOperation on OperationRunner between its suspension points,
 * where label records the resume point and the other fields are slots for values kept across a
 * suspension.
 */
package talnolor;

/* compiled from: BookingOperations.kt */
@sf2(c = "de.talnolor.spf.viewmodel.BookingOperations", f = "BookingOperations.kt", l = {42, 45}, m = "executeOperation")
public final class BookingOperationsExecuteContinuation extends g22 {
    public int label;
    public final OperationRunner operations;
    public Object result;
    public SpfService bookingId;
    public String operationName;
    public OperationRunner operationsOwner;
    
    public BookingOperationsExecuteContinuation(final OperationRunner operations, final g22 completion) {
        this.operations  = operations;
        super(completion);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // Setting the sign bit of label flags a resumed call before executeOperation is re-entered
        // with null arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return operations.executeOperation(null, null, null, this);
    }
}
