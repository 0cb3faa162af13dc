package de.talnolor.data.history.viewmodels;

/**
 * A row of a history list: its view type (which row layout the list's adapter makes for it), an id
 * that stays with the row while the list changes, and whether it shows the same as another row.
 */
public abstract class HistoryViewModel {
    public static final int TYPE_LOCATION = 0;
    public static final int TYPE_CONNECTION = 1;
    public static final int TYPE_CONNECTION_REQUEST = 2;
    public static final int TYPE_TAKE_ME_THERE = 3;
    public static final int TYPE_EMPTY_LIST = 4;
    public static final int TYPE_HEADER = 5;
    public static final int TYPE_NEARBY_FAVORITE = 6;

    public abstract int getType();

    public abstract long getItemId();

    public boolean areContentsTheSame(HistoryViewModel other) {
        return equals(other);
    }
}
