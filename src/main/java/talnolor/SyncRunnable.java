/*
 * Runs one sync pass. It prepares the helper, then queues each pending event record that is newer
 * than the latest stored timestamp for its event code, and finally flushes the queue.
 */
package talnolor;

import android.os.Build;
import android.util.SparseArray;

import java.util.List;

public final class SyncRunnable implements Runnable {
    public List pendingItems;
    public EventSyncService helper;

    @Override
    public final void run() {
        EventSyncService help = this.helper;
        help.prepare();
        // SparseArray.contains exists only from API 30, so older devices stop after prepare and
        // flush nothing.
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        SparseArray<Long> nextEventRecords = help.getRecordStore().getLatestTimestamps();
        for (ParcelableEventRecord record : (List<ParcelableEventRecord>) this.pendingItems) {

            // A record is queued if its code has no stored timestamp or a strictly older one. With
            // a stored value of 1000, a record at 1500 is queued but one at 1000 is skipped.
            if (!(nextEventRecords.contains(record.eventCode)) || nextEventRecords.get(record.eventCode).longValue() < record.timestampMillis) {
                help.getPendingRecords().add(record);
            }

        }
        help.flushPendingRecords();
    }


}
