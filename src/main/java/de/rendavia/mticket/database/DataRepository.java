package de.rendavia.mticket.database;

import java.util.List;

/**
 * A table of the library filled from the answers of the backend: emptied, then saved anew.
 */
public interface DataRepository<T> {

    void clear();

    void save(List<T> items);
}
