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
