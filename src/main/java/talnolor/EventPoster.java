/*
 * Function0 callback that posts CodeType.QR to the owning CodeScanViewModel's codeTypeEvent
 * through EventKt.postEvent on every invoke, then returns Unit.
 */
package talnolor;

import de.talnolor.utils.livedata.EventKt;

public final class EventPoster implements Function0 {
    public final CodeScanViewModel owner;

    public EventPoster(CodeScanViewModel codeScanViewModel) {
        this.owner = codeScanViewModel;
    }

    @Override
    public final Object invoke() {
        CodeScanViewModel viewModel = this.owner;
        EventKt.postEvent(viewModel.codeTypeEvent, CodeScanViewModel.CodeType.QR);
        return Unit.INSTANCE;
    }
}
