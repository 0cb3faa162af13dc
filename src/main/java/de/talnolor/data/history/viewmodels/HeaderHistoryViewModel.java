/*
 * A history list row with one section title resource, which alone decides its item id and content
 * comparison.
 */
package de.talnolor.data.history.viewmodels;

/**
 * A section title row of a history list.
 */
public final class HeaderHistoryViewModel extends HistoryViewModel {
    private final int titleRes;

    public HeaderHistoryViewModel(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int getType() {
        return TYPE_HEADER;
    }

    @Override
    public long getItemId() {
        // Computed in long so titleRes times 31 cannot overflow; titleRes 2 gives -TYPE_HEADER -
        // 62.
        return -TYPE_HEADER - 31L * titleRes;
    }

    @Override
    public boolean areContentsTheSame(HistoryViewModel other) {
        return other instanceof HeaderHistoryViewModel && ((HeaderHistoryViewModel) other).titleRes == titleRes;
    }
}
