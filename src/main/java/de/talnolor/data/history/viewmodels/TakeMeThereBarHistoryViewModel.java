package de.talnolor.data.history.viewmodels;

/**
 * The take-me-there bar as the first row of a scrolling history list.
 */
public final class TakeMeThereBarHistoryViewModel extends HistoryViewModel {
    @Override
    public int getType() {
        return TYPE_TAKE_ME_THERE;
    }

    @Override
    public long getItemId() {
        return -TYPE_TAKE_ME_THERE;
    }

    @Override
    public boolean areContentsTheSame(HistoryViewModel other) {
        return other instanceof TakeMeThereBarHistoryViewModel;
    }
}
