/*
 * Storage contract for records keyed by RecordKey and RecordSource. It covers loading, lookup,
 * existence checks, counting, insertion with an expiry, and bulk update and delete. Because it
 * extends Closeable, implementations work with try-with-resources.
 */
package talnolor;

import java.io.Closeable;

public interface TripDao extends Closeable {
    RecordLoader createLoader(RecordKey configuration, LoaderInput loaderUtils);

    Iterable findAll(RecordKey cursorInfo);

    Iterable<RecordSource> getAllEntries();

    long getPeriod(RecordSource source);

    boolean exists(RecordKey cursorInfo);

    void updateAll(Iterable<StoredRecord> transactions);

    void deleteAll(Iterable<StoredRecord> transactions);

    int count();

    void insert(long expiry, RecordKey contentValues);
}
