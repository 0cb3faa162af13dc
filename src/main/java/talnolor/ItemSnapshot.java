/*
 * AutoValue abstract value type for an item snapshot: owner, entries, count, label, status, and
 * start and end times.
 */
package talnolor;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemSnapshot {
    public abstract OwnerInfo getOwner();

    public abstract List<SnapshotEntry> getEntries();

    public abstract Integer getCount();

    public abstract String getLabel();

    public abstract SnapshotStatus getStatus();

    public abstract long getStartTime();

    public abstract long getEndTime();
}
