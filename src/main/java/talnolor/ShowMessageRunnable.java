package talnolor;

import de.talnolor.utils.PushUtils;

public final class ShowMessageRunnable implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Kind 0 expects a ConnectionHistoryManager target. Every other kind expects a
        // ShowResultsTask whose target is a LoadTariffsTask, and other types throw
        // ClassCastException.
        switch (kind) {
            case 0:
                ConnectionHistoryManager connectionHistoryManager = (ConnectionHistoryManager) target;
                PushUtils.showMissingDataMessage(connectionHistoryManager.context, true);
                return;

            default:
                ShowResultsTask showResultsTask = (ShowResultsTask) target;
                LoadTariffsTask loadTariffsTask = (LoadTariffsTask) showResultsTask.target;
                loadTariffsTask.showError(ValidationError.INPUT_INCOMPLETE_START_TARGET);
        }
    }

    public ShowMessageRunnable(final int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
