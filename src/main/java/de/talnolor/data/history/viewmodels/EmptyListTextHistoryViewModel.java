package de.talnolor.data.history.viewmodels;

/**
 * The row a history list shows when it has no entries: a hint text, in at most the given number of
 * lines (0: no limit), and an action button when a button text is given.
 */
public final class EmptyListTextHistoryViewModel extends HistoryViewModel {
    private final int textRes;
    private final int maxLines;
    private final int buttonRes;

    public EmptyListTextHistoryViewModel(int textRes, int maxLines) {
        this(textRes, maxLines, 0);
    }

    public EmptyListTextHistoryViewModel(int textRes, int maxLines, int buttonRes) {
        this.textRes = textRes;
        this.maxLines = maxLines;
        this.buttonRes = buttonRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getButtonRes() {
        return buttonRes;
    }

    @Override
    public int getType() {
        return TYPE_EMPTY_LIST;
    }

    @Override
    public long getItemId() {
        return -TYPE_EMPTY_LIST;
    }

    @Override
    public boolean areContentsTheSame(HistoryViewModel other) {
        return other instanceof EmptyListTextHistoryViewModel
                && ((EmptyListTextHistoryViewModel) other).textRes == textRes
                && ((EmptyListTextHistoryViewModel) other).buttonRes == buttonRes;
    }
}
