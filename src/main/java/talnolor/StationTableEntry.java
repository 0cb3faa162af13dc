package talnolor;

import kotlinx.datetime.LocalDate;

/**
 * One row of a station board: a journey calling at the board's stop, the stop event (times,
 * platforms, cancellation) and the date the journey runs on.
 */
public interface StationTableEntry {

    Journey getJourney();

    Stop getStop();

    LocalDate getDate();

    /** The holder of the entry's journey messages, which the grouped row lists. */
    default ChildMessageItem getMessageHolder() {
        return getJourney();
    }

    default Journey journey() {
        return getJourney();
    }

    default Stop stop() {
        return getStop();
    }

    default LocalDate date() {
        return getDate();
    }
}
