/*
 * Suspension state for the booking status loop: invokeSuspend records the resumption value, sets
 * the label's sign bit and re-enters BookingDetailsViewModel.pollUpdates with the owning view
 * model and this continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.spf.viewmodel.BookingDetailsViewModel", f = "BookingDetailsViewModel.kt", l = {402, 403, 404}, m = "updateStatusLoop$suspendImpl")
public final class UpdateStatusLoopContinuation extends ContinuationImpl {
    // Keeps the receiver across suspensions, separate from the final owner used for resuming.
    public BookingDetailsViewModel viewModel;
    public Object value;
    public int label;
    public final BookingDetailsViewModel owner;

    public UpdateStatusLoopContinuation(BookingDetailsViewModel bookingDetailsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bookingDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        value = obj;
        label |= Integer.MIN_VALUE;
        return BookingDetailsViewModel.pollUpdates(owner, this);
    }
}
