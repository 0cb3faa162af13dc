package de.talnolor.search.location;

import de.talnolor.data.FilterableItem;

/**
 * Takes the stop a stop search picked; a null station when the search picked none.
 */
public interface StationSelectionListener {
    void onStationSelected(FilterableItem station, int searchfor);
}
