/*
 * Supplies a connection header with the first stop's location name as start, the last stop's as
 * target and the sequence's departure date formatted with StringUtils.getNiceDate. setData stores
 * the sequence and posts a HeaderUpdateRunnable, so the header refresh runs later from the view's
 * message queue.
 */
package de.talnolor.ui.view;

import de.talnolor.utils.StringUtils;

import kotlinx.datetime.LocalDate;
import talnolor.DateTimeFormats;
import talnolor.HeaderUpdateRunnable;
import talnolor.StopSequence;

public class StopSequenceHeaderView extends ConnectionHeaderView {

    public StopSequence data;

    protected StopSequenceHeaderView() {
        super(null, null);
    }

    @Override
    public final String getStartText() {
        if (data != null && data.stops.size() >= 1) {
            return data.get(0).location.name;
        }
        return null;
    }

    @Override
    public final String getTargetText() {
        if (data != null && data.stops.size() >= 1) {
            return data.get(data.stops.size() - 1).location.name;
        }
        return null;
    }

    @Override
    public final String getDateText() {
        if (data == null) {
            return null;
        }
        LocalDate date = data.departureDate;
        // The date is turned into a calendar at noon before formatting; a missing date gives null
        // text.
        return date != null ? StringUtils.getNiceDate(getContext(),
                DateTimeFormats.toCalendarAtNoon(date)) : null;
    }

    public void setData(StopSequence sequence) {
        data = sequence;
        post(new HeaderUpdateRunnable(this));
    }

}
