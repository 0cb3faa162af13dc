/*
 * Continuation state for the suspending executeFlow call. Its fields hold locals saved between
 * suspension points. Resuming stores the result and re-enters executeFlow with this object,
 * passing null for every other argument.
 */
package talnolor;

import android.content.Context;

import java.util.Iterator;

@DebugMetadata(c = "de.talnolor.spf.viewmodel.BookingOperations", f = "BookingOperations.kt", l = {64, 67}, m = "executeFlow")
public final class ExecuteFlowContinuation extends ContinuationImpl {
    public final OperationRunner operations;
    public Object result;
    public int label;

    public OperationRunner viewModel;
    public BookingFlowState state;
    public BookingFlowListener listener;
    public BookingFlowRequest request;
    public String bookingId;
    public Context context;
    public Iterator iterator;

    public ExecuteFlowContinuation(OperationRunner operationRunner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.operations = operationRunner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping the low bits. For example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.operations.executeFlow(null, null, null, null, null, this);
    }
}
