/*
 * Storage contract for work progress: insert one record, delete records by work spec id, or delete
 * everything.
 */
package talnolor;

import androidx.work.impl.model.WorkProgress;

public interface WorkProgressStore {
    void delete(String workSpecId);

    void insert(WorkProgress workProgress);

    void deleteAll();
}
