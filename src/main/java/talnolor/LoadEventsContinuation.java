package talnolor;

/**
 * Continuation state for the suspending loadEvents of EventViewModel. It holds the view model, a
 * spilled copy of it, the resumed result and the state label.
 */
@DebugMetadata(c = "de.talnolor.events.EventViewModel", f = "EventViewModel.kt", l = {94}, m = "loadEvents")
public final class LoadEventsContinuation extends ContinuationImpl {
    public EventViewModel spilledViewModel;
    public Object result;
    public int label;
    public final EventViewModel viewModel;

    public LoadEventsContinuation(EventViewModel eventViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = eventViewModel;
    }

    @Override
    public final Object invokeSuspend(
            Object object) throws UnsupportedFeatureException {
        // Stores the resumed result and sets the sign bit of label. It then re-enters loadEvents
        // with null arguments and this continuation, so loadEvents resumes from the saved state.
        this.result = object;
        this.label |= 0x80000000;
        return this.viewModel.loadEvents(null, null, this);
    }
}
