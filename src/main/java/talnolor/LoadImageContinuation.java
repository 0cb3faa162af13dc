/*
 * Continuation that resumes JourneyDetailsViewModel.loadJourneyImage for its view model. It stores
 * the delivered result and re-enters that static method with itself.
 */
package talnolor;

@ContinuationMetadata(c = "de.talnolor.ui.viewmodel.JourneyDetailsViewModel", f = "JourneyDetailsViewModel.kt", l = {74}, m = "loadImage")
public final class LoadImageContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final JourneyDetailsViewModel viewModel;

    public LoadImageContinuation(JourneyDetailsViewModel journeyDetailsViewModel, SuspendContinuation completion) {
        super(completion);
        this.viewModel = journeyDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume under the Kotlin coroutine convention, and the lower bits
        // keep the state index.
        this.label |= Integer.MIN_VALUE;
        return JourneyDetailsViewModel.loadJourneyImage(this.viewModel, null, this);
    }
}
