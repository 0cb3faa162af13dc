package talnolor;

import com.alamkanak.weekview.WeekView;

/**
 * Holder for a [WeekView] that implements the [WeekViewBinder] interface.
 */
public final class WeekViewHolder implements WeekViewBinder {
    public final WeekView weekView;

    public WeekViewHolder(WeekView weekView) {
        this.weekView = weekView;
    }
}
