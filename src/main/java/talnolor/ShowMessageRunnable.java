package talnolor;

public final class ShowMessageRunnable implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Every kind expects a ShowResultsTask whose target is a LoadTariffsTask, and other types
        // throw ClassCastException (kind 0 stands apart as MissingDataMessageRunnable).
        switch (kind) {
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
